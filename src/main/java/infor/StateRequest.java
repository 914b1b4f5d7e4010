package infor;

/**
 * What a content jump asks the server about (sent as JSON): the content connection, the query of the content
 * and the project.
 */
public class StateRequest {
    public final String connectionId;
    public final String query;
    public final String projectId;

    public StateRequest(String connectionId, String query, String projectId) {
        this.connectionId = connectionId;
        this.query = query;
        this.projectId = projectId;
    }
}
