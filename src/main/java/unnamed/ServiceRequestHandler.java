/*
 * Handles service requests whose config carries a spec with a payload. The work runs through a
 * HandlerTask built with 4, this handler, the request and the config. That task is chained onto
 * an immediate null future and runs on the injected executor.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class ServiceRequestHandler implements RequestHandler {
    public final Context context;
    public final RequestProvider provider;
    public final Executor executor;
    public final RequestClock clock;
    public final RequestMapper mapper;
    public final RequestLogger logger;
    public final RequestTracker tracker;

    public ServiceRequestHandler(RequestProvider provider, Context context, Executor executor, RequestClock clock, RequestMapper mapper, RequestLogger logger, RequestTracker tracker) {
        this.context = context;
        this.provider = provider;
        this.executor = executor;
        this.clock = clock;
        this.mapper = mapper;
        this.logger = logger;
        this.tracker = tracker;
    }

    @Override
    public final boolean canHandle(ServiceRequest request, RequestConfig config) {
        RequestSpec spec = config.spec;
        // Returns false when the spec or its payload is null. The request itself is not inspected.
        return spec != null && spec.payload != null;
    }

    @Override
    public final ListenableFuture handle(ServiceRequest request, RequestConfig config) {
        // The HandlerTask receives this handler, so it can reach the context, provider, clock,
        // mapper, logger and tracker fields.
        return Futures.transformAsync(Futures.immediateFuture(null), new HandlerTask(4, this, request, config), this.executor);
    }
}
