/*
 * Keeps the state of an animation (3 running, 1 or 2 ended) and an action to post once it ends.
 */
package unnamed;

public class AnimationController {
    public int animationState;
    public boolean postPending;
    public Runnable pendingAction;

    public void setAnimationState(int state) {
        this.animationState = state;
    }
}
