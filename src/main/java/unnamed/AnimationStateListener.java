/*
 * Mirrors an animation's progress into an AnimationController. Start always sets state 3. End sets
 * state 1 for kind 0 and state 2 for any other kind, then posts the controller's pending action to
 * the view if postPending is set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    public final AnimationController owner;
    public final AnimatedView view;
    public final int kind;

    public AnimationStateListener(AnimationController owner, AnimatedView view, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        AnimationController controller = this.owner;
        // Only kind 0 differs from the other cases, by ending in state 1. Kind 1 and the default
        // branch behave identically.
        switch (this.kind) {
            case 0:
                controller.setAnimationState(1);
                if (controller.postPending) {
                    // postPending is cleared right after posting, so a later end callback does not
                    // post the same action again.
                    this.view.post(controller.pendingAction);
                    controller.postPending = false;
                }
                break;
            case 1:
                controller.setAnimationState(2);
                if (controller.postPending) {
                    this.view.post(controller.pendingAction);
                    controller.postPending = false;
                }
                break;
            default:
                controller.setAnimationState(2);
                if (controller.postPending) {
                    this.view.post(controller.pendingAction);
                    controller.postPending = false;
                }
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // All three branches set state 3, so kind has no effect when an animation starts.
        switch (this.kind) {
            case 0:
                this.owner.setAnimationState(3);
                break;
            case 1:
                this.owner.setAnimationState(3);
                break;
            default:
                this.owner.setAnimationState(3);
                break;
        }
    }
}
