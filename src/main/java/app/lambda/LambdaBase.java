/*
 * Base for coroutine-backed lambdas that have a fixed arity of two and a readable toString.
 */
package app.lambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

public abstract class LambdaBase extends ContinuationImpl implements FunctionBase<Object> {
    public final int arity;

    public LambdaBase(Continuation<Object> completion) {
        super(completion);
        // The arity is 2 for every subclass, whatever function type it implements.
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        String name;
        if (getCompletion() == null) {
            // Without a completion the lambda is named after its function type.
            String rendered = getClass().getGenericInterfaces()[0].toString();
            // The prefix is 21 characters long, so "kotlin.jvm.functions.Function2<...>" becomes
            // "Function2<...>"; other type names are kept whole.
            name = rendered.startsWith("kotlin.jvm.functions.") ? rendered.substring(21) : rendered;
            Intrinsics.checkNotNullExpressionValue(name, "renderLambdaToString(...)");
        } else {
            // With a completion present, the text comes from ContinuationImpl.
            name = super.toString();
        }
        return name;
    }
}
