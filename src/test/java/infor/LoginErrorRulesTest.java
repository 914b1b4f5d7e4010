package infor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login error rules of jobs 22-26 (LoginManager.handleLoginError) that the job tests don't pass, seen by the login screen's view. */
@RunWith(RobolectricTestRunner.class)
public class LoginErrorRulesTest {
    /** Records what LoginManager tells the login screen; offline, so a new attempt ends in send(). */
    static final class Screen implements TransferHandler {
        final List<String> calls = new ArrayList<>();

        @Override public void setConfig(SessionInfo info) { calls.add("setConfig"); }
        @Override public void reset() { calls.add("reset"); }
        @Override public void setCallback(ApiError error) { calls.add("setCallback"); }
        @Override public void start() { calls.add("start"); }
        @Override public void stop() { calls.add("stop"); }
        @Override public boolean isReady() { return false; }
        @Override public void send(String name, char[] password, ApiError error) { calls.add("send " + name); }
        @Override public void setListener(ApiError error) { calls.add("setListener"); }
    }

    private static LoginRequest request() {
        LoginRequest request = new LoginRequest();
        request.username = "demo";
        request.password = "demo".toCharArray();
        request.dashboardServer = new DashboardServer(new ServerSettings("Rules", "http://127.0.0.1:1/basic/", 0, false, true, true, 0));
        return request;
    }

    private static ApiError error(ApiError.ErrorType type) {
        ApiError error = new ApiError("refused");
        error.errorType = type;
        return error;
    }

    @Test
    public void refusedOAuthTokenRetriesOnceWithThePromptThenReports() {
        Screen screen = new Screen();
        LoginManager manager = new LoginManager(screen);
        LoginRequest request = request();
        assertTrue(LoginManager.handleLoginError(manager, error(ApiError.ErrorType.OAuthAuthenticationFailed), request, 0));
        assertTrue(request.promptLoginForOAuth);
        assertEquals(List.of("send demo"), screen.calls);
        assertFalse(LoginManager.handleLoginError(manager, error(ApiError.ErrorType.OAuthAuthenticationFailed), request, 0));
        assertEquals(1, screen.calls.size());
    }

    @Test
    public void otherErrorsAreLeftToTheCaller() {
        Screen screen = new Screen();
        assertFalse(LoginManager.handleLoginError(new LoginManager(screen), error(ApiError.ErrorType.Undefined), request(), 0));
        assertTrue(screen.calls.isEmpty());
    }
}
