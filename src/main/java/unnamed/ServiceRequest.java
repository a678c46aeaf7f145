/*
 * A service request, known by the name used in its log line and timing.
 */
package unnamed;

public final class ServiceRequest {
    public final String name;

    public ServiceRequest(String name) {
        this.name = name;
    }
}
