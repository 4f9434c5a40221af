package app.lambda;

import coroutines.Completion;
import runtime.ArityFunction;
import runtime.Checks;
import runtime.ReflectionSupport;

public abstract class LambdaBase extends ContinuationBase implements ArityFunction {
    public final int arity;

    public LambdaBase(Completion completion) {
        super(completion);
        // Arity is always 2, whatever completion is passed in.
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        String name;
        if (this.completion == null) {
            ReflectionSupport.factory.getClass();
            // Without a completion the lambda is named after its function type.
            String rendered = getClass().getGenericInterfaces()[0].toString();
            // Drops the 21-character prefix, e.g. kotlin.jvm.functions.Function2<...> becomes
            // Function2<...>.
            name = rendered.startsWith("kotlin.jvm.functions.") ? rendered.substring(21) : rendered;
            Checks.checkNotNullValue(name, "renderLambdaToString(...)");
        } else {
            name = super.toString();
        }
        return name;
    }
}
