/*
 * Shared animation status, path and animator; the fields are volatile so that writes on one thread
 * become visible to reads on another.
 */
package anim.state;

import android.animation.Animator;
import android.graphics.Path;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AnimationState {

	public volatile boolean running;

	@NotNull
	public volatile Path path = new Path();

	@Nullable
	public volatile Animator animator;

}
