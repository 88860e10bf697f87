/*
 * Checks ReflectUtils against JDK classes. Class lookup by name, static field reads, and static or
 * instance method calls by name succeed on real members. Each failure case gives null, false or
 * the caller's default rather than throwing.
 */
package com.norralor.game.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReflectUtilsTest {

    @Test
    public void readsFieldsAndCallsMethodsByName() {
        // The padded name still resolves, so the lookup trims surrounding whitespace.
        assertEquals(String.class, ReflectUtils.get_class_by_cls_name(" java.lang.String "));
        assertEquals(Integer.MAX_VALUE, ReflectUtils.get_static_field_val("java.lang.Integer", "MAX_VALUE"));
        // The last argument, -1, is the value returned when the call fails, as the noSuch case
        // below shows; here parseInt succeeds and its boxed 42 comes back.
        assertEquals(42, ReflectUtils.invoke_static_object_method("java.lang.Integer", "parseInt",
                new Class[]{String.class}, new Object[]{"42"}, -1));
        // A mutable copy is needed because clear, called below, fails on the fixed-size list that
        // Arrays.asList returns.
        List<Integer> list = new ArrayList<>(Arrays.asList(3, 1, 2));
        assertTrue(ReflectUtils.invoke_static_void_method("java.util.Collections", "sort",
                new Class[]{List.class}, new Object[]{list}));
        // The sort changed this same list, so arguments reach the method as given.
        assertEquals(Arrays.asList(1, 2, 3), list);
        assertTrue(ReflectUtils.InvokeVoidStaticMethod("java.util.Collections", "reverse",
                new Class[]{List.class}, new Object[]{list}));
        assertTrue(ReflectUtils.InvokeVoidMethod(list, "clear", new Class[]{}, new Object[]{}));
        assertTrue(list.isEmpty());
    }

    @Test
    public void failedLookupsGiveNullFalseOrTheDefault() {
        assertNull(ReflectUtils.get_class_by_cls_name(null));
        assertNull(ReflectUtils.get_static_field_val("no.such.Cls", "x"));
        // Integer's value field is an instance field, so a static read of it gives null.
        assertNull(ReflectUtils.get_static_field_val("java.lang.Integer", "value"));
        assertFalse(ReflectUtils.invoke_static_void_method("no.such.Cls", "m", new Class[]{}, new Object[]{}));
        // Overload that takes the Class itself instead of its name.
        assertFalse(ReflectUtils.invoke_static_void_method(String.class, "noSuch", new Class[]{}, new Object[]{}));
        // parseInt throws on "x", and an exception inside the invoked method is also reported as
        // false.
        assertFalse(ReflectUtils.invoke_static_void_method("java.lang.Integer", "parseInt",
                new Class[]{String.class}, new Object[]{"x"}));
        assertEquals(-1, ReflectUtils.invoke_static_object_method("java.lang.Integer", "noSuch",
                new Class[]{}, new Object[]{}, -1));
        // A null target gives false rather than an exception.
        assertFalse(ReflectUtils.InvokeVoidMethod(null, "clear", new Class[]{}, new Object[]{}));
        assertFalse(ReflectUtils.InvokeVoidStaticMethod("no.such.Cls", "m", new Class[]{}, new Object[]{}));
    }
}
