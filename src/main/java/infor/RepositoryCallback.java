/*
 * Routes the result of a task started for one LoginRequest back to its LoginManager: cancellation
 * goes to notifyCancelled, a successful NamedItem array goes to the manager's view, and an error
 * is logged, then offered to LoginManager.handleLoginError, reaching the view only when that call
 * returns false.
 */
package infor;


public class RepositoryCallback implements TaskCallback {
        public final LoginManager parent;
        public final LoginRequest request;

        public RepositoryCallback(LoginManager loginManager, LoginRequest request) {
            this.parent = loginManager;
            this.request = request;
        }

        @Override
        public void onCancelled() {
            this.parent.notifyCancelled();
        }

        @Override
        public void onError(ApiError apiError) {
            apiError.log();
            int level = LogSettings.level;
            if (!LoginManager.handleLoginError(this.parent, apiError, this.request, 2)) {
                this.parent.view.setListener(apiError);
            }
        }

        @Override
        public void onSuccess(Object obj) {
            // Any other success type fails this cast with ClassCastException.
            NamedItem[] namedItemArr = (NamedItem[]) obj;
            int level = LogSettings.level;
            this.parent.view.onBatch(namedItemArr);
        }
    }
