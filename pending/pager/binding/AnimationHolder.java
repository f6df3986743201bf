/*
 * Carries a single ExpressionResolver, stored exactly as given.
 */
package pager.binding;

import expression.ExpressionResolver;

public final class AnimationHolder {
    public final ExpressionResolver animationSpec;

    public AnimationHolder(ExpressionResolver animationSpec) {
        this.animationSpec = animationSpec;
    }
}
