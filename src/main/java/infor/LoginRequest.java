/*
 * Carries what one sign-in attempt needs: credentials, target server, repository, project, sign-in
 * flags and a weak reference to the starting activity. It can be filled from the current session,
 * from explicit values, or field by field. getActivity falls back to the currently started
 * activity once the reference is cleared.
 */
package infor;

import com.branerix.dashboards.application_state.ApplicationState;

import java.lang.ref.WeakReference;

public class LoginRequest {
    public char[] password;
    public String username;
    public String repositoryId;
    public DashboardServer dashboardServer;
    public boolean automaticSignIn;
    /** A sign-in with the OAuth provider (it may go on with a stored token). */
    public boolean oauthLogin;
    public Project2 project;
    /**
     * Defaults to true; only the eight-argument constructor sets it from a parameter.
     */
    public boolean continueAsCurrentUser = true;
    public boolean promptLoginForOAuth;
    /**
     * Held weakly, so a request kept after its activity is destroyed does not keep that activity
     * in memory.
     */
    public WeakReference<? extends BaseActivity> activityRef;

    public LoginRequest() {}

    public LoginRequest(SessionData msd, boolean automaticSignIn){
        // The current started activity is cast to BaseActivity. If it is null, the reference is
        // simply empty and getActivity looks again later.
        this(msd, automaticSignIn, (BaseActivity) ApplicationState.getCurrentStartedRmActivity());
    }

    public LoginRequest(SessionData msd, boolean automaticSignIn, BaseActivity activity){
        this.dashboardServer = msd.currentServer;
        // Without a current server, password and username stay null.
        if(this.dashboardServer != null){
            this.password = this.dashboardServer.getTokenPassword();
            this.username = this.dashboardServer.customValues.userName;
        }
        this.repositoryId = msd.repositoryId;
        this.project = msd.getCurrentProjectInfo();
        this.automaticSignIn = automaticSignIn;
        this.activityRef = new WeakReference<>(activity);
    }

    public LoginRequest(char[] password, String username, DashboardServer ds, boolean automaticSignIn,
                        boolean continueAsCurrentUser, Project2 project, String repositoryId,
                        BaseActivity activity){
        this.password = password;
        this.username = username;
        this.dashboardServer = ds;
        this.automaticSignIn = automaticSignIn;
        this.continueAsCurrentUser = continueAsCurrentUser;
        this.project = project;
        this.repositoryId = repositoryId;
        this.activityRef = new WeakReference<>(activity);
    }

    public BaseActivity getActivity(){
        BaseActivity activity = this.activityRef.get();
        if (activity != null) return activity;
        androidx.fragment.app.FragmentActivity current = ApplicationState.getCurrentStartedRmActivity();
        // Also covers null: with no started activity, instanceof is false and the exception is
        // thrown.
        if (!(current instanceof BaseActivity)) {
            throw new IllegalStateException("Activity is null.");
        }
        return (BaseActivity) current;
    }

    @Override
    public String toString(){
        StringBuilder sb = StringBuilders.newBuilder("LoginRequest{mRepositoryId='");
        StringBuilderAppender.appendAll(sb, this.repositoryId, '\'', ", mProject=");
        sb.append(this.project);
        // Only the password's length goes into the text, 0 when the password is null, never its
        // characters.
        sb.append(", mPassword length=").append(this.password==null ? 0 : this.password.length);
        sb.append(", mUsername='");
        StringBuilderAppender.appendAll(sb, this.username, '\'', ", mDashboardServer=");
        sb.append(this.dashboardServer);
        sb.append(", mAutomaticSignIn=").append(this.automaticSignIn);
        sb.append(", mContinueAsCurrentUser=").append(this.continueAsCurrentUser);
        sb.append(", mPromptLoginForOAuth=").append(this.promptLoginForOAuth);
        sb.append('}');
        return sb.toString();
    }
}
