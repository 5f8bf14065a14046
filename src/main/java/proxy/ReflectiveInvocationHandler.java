/*
 * Serves as a dynamic proxy handler whose target may come from a different class loader than the
 * proxied interface. The method's declaring type is looked up again by name in the target's
 * loader. The matching declared method is found there by name and parameter types and invoked on
 * the target. Failures are rethrown so callers see either the target's own exception or an
 * unchecked one.
 */
package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Forwards each proxy call to the same-named method on target, looked up through the class loader
 * of target's class.
 */
public final class ReflectiveInvocationHandler implements InvocationHandler {

    public final Object target;

    public ReflectiveInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object target = this.target;
        ClassLoader classLoader = target.getClass().getClassLoader();
    try {
        Class<?> type = method.getDeclaringClass();
        // Passing true runs the type's static initialisers on first load in that loader.
        Class<?> cls = Class.forName(type.getName(), true, classLoader);
        Class<?>[] parameterTypes = method.getParameterTypes();
        // getDeclaredMethod matches only methods declared directly on that type, not inherited
        // ones.
        Method declaredMethod = cls.getDeclaredMethod(method.getName(), parameterTypes);
        return declaredMethod.invoke(target, args);
    } catch (InvocationTargetException e) {
        // Unwraps so the proxy caller sees the exception the target threw rather than the
        // reflective wrapper.
        throw e.getTargetException();
    } catch (ReflectiveOperationException e) {
        // Lookup and access failures become an unchecked exception that names the method.
        throw new RuntimeException("Reflection failed for method " + method, e);
    }
    }

}
