/*
 * Checks JSONService conversions of nested values and nulls, and the NullTool, NumberFormatTool
 * and StringTool velocity tools on a few inputs each, including null and mismatched ones. The
 * default locale is pinned to US before each test and restored afterwards, so that grouping and
 * decimal separators match the expected strings on any machine.
 */
package com.inet.web.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.inet.web.common.json.JSONService;
import com.inet.web.common.velocity.tools.NullTool;
import com.inet.web.common.velocity.tools.NumberFormatTool;
import com.inet.web.common.velocity.tools.StringTool;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.velocity.VelocityContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * JSONService and the velocity tools on a few values each.
 */
public class JsonAndVelocityToolsTest {

    /**
     * This holds the default locale found before the test so tearDown can restore it.
     */
    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void jsonServiceConvertsNestedValuesAndNulls() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("name", "a");
        map.put("list", Arrays.asList(1, null, Collections.singletonMap("k", "v")));
        map.put("none", null);
        // The LinkedHashMap keeps insertion order so the JSON text can be compared exactly; nulls
        // become "" both as map values and as list elements.
        assertEquals("{\"name\":\"a\",\"list\":[1,\"\",{\"k\":\"v\"}],\"none\":\"\"}", JSONService.toJSONObject(map).toString());

        // An Iterator element is converted into a nested array, and a null element becomes "".
        assertEquals("[[\"x\",2],\"\"]", JSONService.toJSONArray(new Object[] {Arrays.asList("x", 2).iterator(), null}).toString());
        assertEquals("[]", JSONService.toJSONArray(Collections.emptyList()).toString());
        // A null input gives a JSONObject flagged as the null object, not a Java null.
        assertTrue(((JSONObject) JSONService.toJSONObject(null)).isNullObject());
    }

    @Test
    public void nullToolSetsAndClearsContextValues() {
        NullTool tool = new NullTool();
        VelocityContext ctx = new VelocityContext();
        tool.set(ctx, "k", "v");
        assertEquals("v", ctx.get("k"));
        assertTrue(tool.isNotNull(ctx.get("k")));
        // setNull removes the value, so a later get returns null.
        tool.setNull(ctx, "k");
        assertNull(ctx.get("k"));
        assertTrue(tool.isNull(ctx.get("k")));
        // a missing context is ignored
        tool.set(null, "k", "v");
    }

    @Test
    public void numberFormatToolFormatsNumbersOnly() {
        NumberFormatTool tool = new NumberFormatTool();
        // Integers are grouped with commas and have no fraction.
        assertEquals("1,234,567", tool.intValue(1234567));
        // Reals keep exactly two fraction digits: 1234.5 gives "1,234.50".
        assertEquals("1,234.50", tool.realValue(1234.5));
        // The percent value is printed as given, 0.5 gives "0.50%", not multiplied by 100.
        assertEquals("0.50%", tool.percentValue(0.5));
        // The String "12" is not treated as a number and gives "", as null does.
        assertEquals("", tool.intValue("12"));
        assertEquals("", tool.intValue(null));
        // a format that does not fit the value gives an empty string
        assertEquals("", tool.format("%d", 1.5));
    }

    @Test
    public void stringToolSearchesCutsAndReplaces() {
        StringTool tool = new StringTool();
        assertEquals(2, tool.indexOf("abcabc", "c"));
        // Starting the search at index 3 skips the first c at 2 and finds the one at 5.
        assertEquals(5, tool.indexOf("abcabc", "c", 3));
        assertEquals(5, tool.lastIndexOf("abcabc", "c"));
        assertEquals(-1, tool.indexOf(null, "c"));
        assertEquals(-1, tool.lastIndexOf("abc", null));
        // The end index is exclusive: positions 1 and 2 of "hello" give "el".
        assertEquals("el", tool.substr("hello", 1, 3));
        assertEquals("", tool.substr(null, 1));
        // The pattern is a regular expression, so "\\." matches a literal dot.
        assertEquals("a-b-c", tool.replaceAll("a.b.c", "\\.", "-"));
        assertEquals("a-b.c", tool.replaceFirst("a.b.c", "\\.", "-"));
        // A null pattern leaves the input unchanged instead of throwing.
        assertEquals("a.b.c", tool.replaceAll("a.b.c", null, "-"));
        assertEquals("00042", tool.format("%05d", 42));
        assertEquals("", tool.format("%d", null));
        // Unlike String.indexOf, which gives 0 for an empty search string, the tool gives a
        // negative index.
        assertFalse(tool.indexOf("abc", "") >= 0);
    }
}
