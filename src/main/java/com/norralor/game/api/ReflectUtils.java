/*
 * Wraps Java reflection so callers can reach classes, static fields and methods by name. Every
 * lookup or invocation failure becomes a printed stack trace plus a null, false or caller-supplied
 * default instead of an exception. The name-based helpers resolve a class with Class.forName, then
 * call getField or getMethod, which match public members only, inherited ones included. The static
 * variants invoke with a null receiver, while InvokeVoidMethod targets a given instance. Callers
 * such as Norralor chain these, passing the object read from a static field straight into an
 * instance call.
 */
package com.norralor.game.api;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {
    private static final String TAG = "ReflectUtils_xyz";

    public static Class get_class_by_cls_name(String cls_name) {
        try {
            // Surrounding whitespace is trimmed before lookup, and a null name throws inside the
            // try, so it also yields null.
            cls_name = cls_name.trim();
            return Class.forName(cls_name);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ReflectUtils.get_constructor error : method_name ===> " + cls_name + "; reason ===> " + e.toString());
        }
        return null;
    }

    public static Object get_static_field_val(String cls_name, String field_name) {
        Class clz = get_class_by_cls_name(cls_name);
        if (null == clz) {
            Log.e(TAG, "不存在 : " + cls_name + " 这个类");
            return null;
        }
        try {
            Field f = clz.getField(field_name);
            f.setAccessible(true);
            // The Class is passed as the receiver, which Field.get ignores for a static field. An
            // instance field would instead fail the receiver type check and land in the catch,
            // returning null.
            return f.get(clz);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "获取 " + cls_name + "=>" + field_name + " 的值出错: " + e.toString());
            return null;
        }
    }

    public static boolean invoke_static_void_method(Class clz, String method_name, Class[] parameterTypes, Object[] parameterVals) {
        try {
            // getMethod matches exact parameter types, so a primitive parameter must be declared
            // as boolean.class, not Boolean.class, while the value array may hold the boxed
            // Boolean. An exception thrown by the target arrives wrapped in
            // InvocationTargetException and gives false.
            Method m = clz.getMethod(method_name, parameterTypes);
            m.invoke(null, parameterVals);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ReflectUtils.invoke_static_void_method error : method_name ===> " + method_name + "; reason ===> " + e.toString());
            return false;
        }
    }


    public static boolean invoke_static_void_method(String cls_name, String method_name, Class[] parameterTypes, Object[] parameterVals) {
        try {
            // The name is not trimmed here. The outer catch only sees Class.forName failures,
            // because the Class overload catches its own.
            Class clz = Class.forName(cls_name);
            return invoke_static_void_method(clz,
                    method_name, parameterTypes, parameterVals);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ReflectUtils.invoke_static_void_method error : method_name ===> " + method_name + "; reason ===> " + e.toString());
            return false;
        }
    }

    public static Object invoke_static_object_method(String cls_name, String method_name,
                                                     Class[] parameterTypes, Object[] parameterVals, Object default_val) {
        try {
            cls_name = cls_name.trim();
            method_name = method_name.trim();
            try {
                Class clz = Class.forName(cls_name);
                Method m = clz.getMethod(method_name, parameterTypes);
                // The target's return value is passed back as is, so a method that returns null
                // yields null; default_val covers only failures.
                return m.invoke(null, parameterVals);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "ReflectUtils.invoke_static_void_method error : method_name ===> " + method_name + "; reason ===> " + e.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ReflectUtils.invoke_static_void_method error : method_name ===> " + method_name + "; reason ===> " + e.toString());
        }
        return default_val;
    }

    public static boolean InvokeVoidMethod(Object obj, String method_name, Class[] parameterTypes, Object[] parameterVals) {
        try {
            // A null obj makes getClass throw inside the try, so a missing static field from
            // get_static_field_val ends here as a logged false.
            Method m = obj.getClass().getMethod(method_name, parameterTypes);
            m.invoke(obj, parameterVals);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ReflectUtils.InvokeVoidMethod error : method_name ===> " + method_name + "; reason ===> " + e.toString());
            return false;
        }
    }

    public static boolean InvokeVoidStaticMethod(String cls_name, String method_name,
                                                 Class[] parameterTypes, Object[] parameterVals) {
        try {
            Class clz = Class.forName(cls_name);
            Method m = clz.getMethod(method_name, parameterTypes);
            m.invoke(null, parameterVals);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ReflectUtils.InvokeVoidStaticMethod error : method_name ===> " + method_name + "; reason ===> " + e.toString());
            return false;
        }
    }
}
