/*
 * Bundles many unrelated one-argument conversions into one Function1 type, with caseIndex, fixed at
 * construction, selecting the one invoke runs. invoke casts obj to the type its case expects, so a
 * mismatched argument throws ClassCastException. Any index outside 0 to 28 runs the default case.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.appset.AppSetIdInfo;
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class DispatchFunction implements Function1<Object, Object> {
    public final int caseIndex;

    public DispatchFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                NamedIcon pair = (NamedIcon) obj;
                pair.getClass();
                // Emits one line of script setting a --safe-area- CSS custom property named from
                // the pair's first value to its second, so ("top", "24px") gives "
                // root.style.setProperty('--safe-area-top', '24px');".
                return "    root.style.setProperty('--safe-area-" + (String) pair.first + "', '" + (String) pair.second
                        + "');";
            case 1:
                // Cases 1, 5 and 6 only log a handler error, if there is one, under a per-callback
                // message, and return Unit.INSTANCE either way.
                Throwable billingError = ((HandlerResult) obj).error;
                if (billingError != null) {
                    Log.e("IN_APP_PURCHASE", "userSelectedalternativeBilling handler error: " + billingError);
                }
                return Unit.INSTANCE;
            case 2:
                CacheResult cacheResult = (CacheResult) obj;
                CacheHit hit = cacheResult instanceof CacheHit ? (CacheHit) cacheResult : null;
                // A hit becomes CacheFileInfo holding whether it came from CacheSource.LOCAL and
                // the file's length in bytes; any other result maps to null.
                return hit != null ? new CacheFileInfo(hit.source == CacheSource.LOCAL, hit.entry.file.length()) : null;
            case 3:
                EventItem item = (EventItem) obj;
                // Returns the item narrowed to TypedEventItem, or null for any other kind.
                if (item instanceof TypedEventItem) {
                    return (TypedEventItem) item;
                }
                return null;
            case 4:
                FullScreenEvent event = (FullScreenEvent) obj;
                // Only the null check on event has an effect; the result is always
                // Unit.INSTANCE.
                event.getClass();
                return Unit.INSTANCE;
            case 5:
                Throwable disconnectError = ((HandlerResult) obj).error;
                if (disconnectError != null) {
                    Log.e("IN_APP_PURCHASE", "onBillingServiceDisconnected handler error: " + disconnectError);
                }
                return Unit.INSTANCE;
            case 6:
                Throwable purchaseError = ((HandlerResult) obj).error;
                if (purchaseError != null) {
                    Log.e("IN_APP_PURCHASE", "onPurchaseUpdated handler error: " + purchaseError);
                }
                return Unit.INSTANCE;
            case 7:
                ItemSequence sequence = (ItemSequence) obj;
                sequence.getClass();
                return sequence.iterator();
            case 8:
                return obj;
            case 9:
                // Returns a boxed Boolean telling whether obj is an instance of that class, which
                // is false for null.
                return io.bidmachine.analytics.internal.h.a.class.isInstance(obj);
            case 10:
                return Boolean.valueOf(obj == null);
            case 11:
                return TimeoutConfigurations.a((JSONObject) obj);
            case 12:
                ((ConfigRequest) obj).getClass();
                // The request only has to be non-null; every call returns the DefaultConfig
                // default instance.
                DefaultConfig defaultConfig = DefaultConfig.getDefaultInstance();
                defaultConfig.getClass();
                return defaultConfig;
            case 13:
                Context context = (Context) obj;
                Object object;
                try {
                    // Any Throwable from LoadBatteryScheme.load, errors included, is wrapped in
                    // ClassLoadFailure, so the case returns false instead of throwing.
                    object = LoadBatteryScheme.load(context);
                } catch (Throwable th) {
                    object = new ClassLoadFailure(th);
                }
                return !(object instanceof ClassLoadFailure);

            case 14:
                return com.inmobi.media.bb.a((com.inmobi.media.d9) obj);
            case 15:
                return com.inmobi.media.bn0.a((com.inmobi.media.d9) obj);
            case 16:
                return com.inmobi.media.bn0.a((Map.Entry) obj);
            case 17:
                return com.inmobi.media.c0.a((com.inmobi.media.d9) obj);
            case 18:
                return com.inmobi.media.fg0.c((String) obj);
            case 19:
                return com.inmobi.media.fg0.d((String) obj);
            case 20:
                return com.inmobi.media.fg0.e((String) obj);
            case 21:
                return com.inmobi.media.fg0.f((String) obj);
            case 22:
                return com.inmobi.media.fg0.a((String) obj);
            case 23:
                return com.inmobi.media.fg0.b((String) obj);
            case 24:
                return com.inmobi.media.j6.a((AppSetIdInfo) obj);
            case 25:
                // Unboxing makes a null argument throw NullPointerException.
                return com.inmobi.media.jh.a(((Integer) obj).intValue());
            case 26:
                return com.inmobi.media.js0.a((NamedIcon) obj);
            case 27:
                return com.inmobi.media.js0.b((NamedIcon) obj);
            case 28:
                return com.inmobi.media.k90.a((String) obj);

            default:
                return com.inmobi.media.kl.a((com.inmobi.media.ye0) obj);
        }
    }
}
