package infor;

public final class ServerDataHolder {

    public final DashboardServer server;

    public final OfflineStore dataSource;

    public ServerDataHolder(DashboardServer collision2,
                            OfflineStore collision3) {
        Intrinsics.h(collision2, "server");
        Intrinsics.h(collision3, "dataSource");
        server = collision2;
        dataSource = collision3;
    }


}
