package infor;

/**
 * Dependencies of the priority data migration (PriorityDataMigrationInvoker).
 */
public final class ServerRequestFactory {
    public final AuthInterceptor authInterceptor;

    public ServerRequestFactory(AuthInterceptor authInterceptor) {
        this.authInterceptor = authInterceptor;
    }
}
