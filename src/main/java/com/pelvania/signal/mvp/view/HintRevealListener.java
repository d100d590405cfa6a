/*
 * Runs the step after the windmill stage of a ShortcutRelativeLayout. When the animation it
 * listens to ends, the windmill frame is hidden and the ad card is hidden. The hint card then pops
 * in with hintAnimation. When that pop-in ends, a task is posted with a 1000 ms delay. That task
 * starts the first half of the 3D flip on mainLayout. The flip's own listener in the layout later
 * swaps in the ad face.
 */
package com.pelvania.signal.mvp.view;

import android.view.View;
import android.view.animation.Animation;

import com.pelvania.signal.utils.DelayedTaskUtils;

public final class HintRevealListener implements Animation.AnimationListener
{
  private ShortcutRelativeLayout layout;
  public HintRevealListener(ShortcutRelativeLayout layout){
    this.layout=layout;
}
  /**
   * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
   */
  @Override
  public void onAnimationEnd(Animation animation) {
    // Stops any animation on the windmill frame and removes it from layout, so the hint card takes
    // its place.
    layout.windmillLayout.clearAnimation();
    layout.windmillLayout.setVisibility(View.GONE);

    layout.hintLayout.setVisibility(View.VISIBLE);
    {
      layout.hintLayout.setVisibility(View.VISIBLE);
      layout.adLayout.setVisibility(View.GONE);
      layout.hintLayout.startAnimation(layout.hintAnimation);
      
      // The listener is set just after startAnimation. This still works because the animation only
      // runs as frames are drawn, later on the UI thread.
      layout.hintAnimation.setAnimationListener(new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
          // Waits one second with the hint fully shown before starting the flip.
          DelayedTaskUtils.postDelayed(new Runnable() {

            @Override
            public void run() {
              // The flip turns about the centre of mainLayout, which is laid out by now.
              layout.flipAnimation.setCenter(layout.mainLayout.getWidth() / 2.0f, layout.mainLayout.getHeight() / 2.0f);
              layout.mainLayout.startAnimation(layout.flipAnimation);
            }
          }, 1000);
        }
      });
    }
  }

  /**
   * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat(android.view.animation.Animation)
   */
  @Override
  public void onAnimationRepeat(Animation animation) {

  }

  /**
   * @see android.view.animation.Animation.AnimationListener#onAnimationStart(android.view.animation.Animation)
   */
  @Override
  public void onAnimationStart(Animation animation) {

  }
}
