package infor;

/** Suspend block that only accepts a completion running in the empty context. */
public abstract class RestrictedSuspendBlock extends SuspendBase {
  public RestrictedSuspendBlock(ValueSource<Object> completion) {
    super(completion);
    // A null completion is accepted; otherwise its context must be the EmptyContext instance
    // itself, compared by identity.
    if (completion != null) {
      if (!(completion.getSource() == EmptyContext.INSTANCE)) {
        throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext"
          .toString());
      }
    }
  }


  @Override
  public ExecutionContext getSource() {
    return EmptyContext.INSTANCE;
  }

}
