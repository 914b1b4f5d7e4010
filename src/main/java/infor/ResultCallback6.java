package infor;

public class ResultCallback6 implements ResultHandler2 {
    public final ResultSource<String> resultCallback;

    public ResultCallback6(ResultSource<String> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public boolean onResult(RegistrationInfo resultData) {
        boolean unregistered = resultData.getRegistrationStatus() == Registration.RegistrationStatus.UNREGISTERED;
        boolean registered = resultData.getRegistrationStatus() == Registration.RegistrationStatus.REGISTERED;
        // Settles the result with the registration id once the status is REGISTERED or
        // UNREGISTERED, or the info reports failure. True means handled.
        if (unregistered || registered || resultData.isFailed()) {
            this.resultCallback.setResult(resultData.getId());
            return true;
        }
        return false;
    }

    @Override
    public boolean onError(Exception resultData) {
        // Errors never settle the result.
        return false;
    }
}
