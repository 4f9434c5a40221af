package app.lambda;

import java.lang.reflect.Method;

/**
 * The reflective methods that name a class's module: the class's module, its descriptor and the
 * descriptor's name. Each is null where the runtime has none.
 */
public final class Cache {
    public final Method getModuleMethod;
    public final Method getDescriptorMethod;
    public final Method nameMethod;

    public Cache(Method getModuleMethod, Method getDescriptorMethod, Method nameMethod) {
        this.getModuleMethod = getModuleMethod;
        this.getDescriptorMethod = getDescriptorMethod;
        this.nameMethod = nameMethod;
    }
}
