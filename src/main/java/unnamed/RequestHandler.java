package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** Handles the service requests that it says it can handle. */
public interface RequestHandler {
    boolean canHandle(ServiceRequest request, RequestConfig config);

    ListenableFuture handle(ServiceRequest request, RequestConfig config);
}
