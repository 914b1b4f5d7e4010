/*
 * Runnable that performs one follow-up step on a GettingStartedSlideFragment, chosen by kind. Kind
 * 0 loads the original-quality image. Kind 1 loads the dynamic content and makes its container
 * visible (0 is View.VISIBLE). Kind 2 only sets textApplied. Any other kind sets textApplied and
 * loads the image at qualityToLoad.
 */
package infor;

public final class FragmentAction implements Runnable
{
    public final GettingStartedSlideFragment owner;
    public final int kind;
    
    public FragmentAction(final GettingStartedSlideFragment owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                this.owner.textApplied = true;
                this.owner.loadImage(this.owner.qualityToLoad);
                break;
            }
            case 2: {
                this.owner.textApplied = true;
                break;
            }
            case 1: {
                final GettingStartedSlideFragment owner = this.owner;
                owner.loadDynamicContent(owner.dynamicContainer);
                this.owner.dynamicContainer.setVisibility(0);
                // Setting textApplied is posted to the container instead of done inline, so it
                // runs as a later message after the container is shown.
                this.owner.dynamicContainer.post(new FragmentAction(this.owner, 2));
                break;
            }
            case 0: {
                this.owner.loadImage(GettingStartedSlideFragment.ImageType.ORIGINAL_QUALITY);
                break;
            }
        }
    }
}
