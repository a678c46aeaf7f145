/*
 * An async step whose mode selects validation or recovery. Mode 0 returns the incoming string
 * unchanged when the tagValidation flag is off, the owner is null or the tag is unsupported.
 * Otherwise mode 0 returns the owner's validation result. Any other mode queues the failure and
 * answers with this.tag.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;

public final class ValidationTask implements AsyncTransform {
    public final int mode;
    public final TagValidator owner;
    public final String tag;

    public ValidationTask(TagValidator owner, String tag, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final PendingResult apply(Object obj) {
        String string;
        TagValidator kh;
        switch (this.mode) {
            case 0:
                string = (String) obj;
                kh = this.owner;
                ValidationState state = ValidationSupport.sharedState;
                // The flag is read first, so the owner and the tag are only checked when
                // validation is switched on.
                if (!((Boolean)zzba.zzc().a(AdFlags.tagValidation)).booleanValue() || kh == null || !TagValidator.isSupported(this.tag)) return PendingResults.immediate(string);
                return kh.validate(string, zzay.zzh());
            default:
                Throwable throwable = (Throwable) obj;
                kh = this.owner;
                TagValidatorTask task = new TagValidatorTask(2, kh, throwable);
                ((TaskQueue)kh.queue).enqueue(task);
                string = this.tag;
                return PendingResults.immediate(string);
        }
    }
}
