/*
 * The work of a ServiceRequestHandler for one request: the provider's result for the payload,
 * mapped, logged and timed, answered as the mapped result.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class HandlerTask implements AsyncFunction<Object, Object> {
    public final int kind;
    public final ServiceRequestHandler handler;
    public final ServiceRequest request;
    public final RequestConfig config;

    public HandlerTask(int kind, ServiceRequestHandler handler, ServiceRequest request, RequestConfig config) {
        this.kind = kind;
        this.handler = handler;
        this.request = request;
        this.config = config;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) throws Exception {
        long start = handler.clock.now();
        String payload = config.spec.payload;
        Object mapped = handler.mapper.map(payload, handler.provider.fetch(payload));
        handler.logger.log(request.name + ": " + mapped);
        handler.tracker.track(request.name, handler.clock.now() - start);
        return Futures.immediateFuture(mapped);
    }
}
