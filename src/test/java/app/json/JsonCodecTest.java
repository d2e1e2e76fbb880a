/*
 * Round-trips maps through JsonCodec: formatValue writes a map, parse reads it back, and the
 * result is compared with Map.of, which ignores key order. Numbers come back as doubles, keys as
 * strings, and arrays as lists.
 */
package app.json;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** What the codec formats, it reads back. */
public class JsonCodecTest {
    private final JsonCodec codec = new JsonCodec();

    @Test(timeout = 5000)
    public void nestedBlocksStayUnderTheirOwnKeys() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("grid", List.of(List.of(1), List.of(2, 3)));
        // Empty and nested lists and maps placed between other keys must not shift the entries
        // after them.
        map.put("empty", List.of());
        map.put("rows", List.of(Map.of("x", 4)));
        map.put("totals", Map.of("sum", List.of(5)));
        map.put("tail", List.of(6));

        assertEquals(Map.of(
                "grid", List.of(List.of(1.0), List.of(2.0, 3.0)),
                "empty", List.of(),
                "rows", List.of(Map.of("x", 4.0)),
                "totals", Map.of("sum", List.of(5.0)),
                "tail", List.of(6.0)), codec.parse(codec.formatValue(0, map)));
    }

    @Test
    public void valuesOfEveryKindReadBack() {
        Map<Object, Object> map = new LinkedHashMap<>();
        // Quotes, a newline, a tab, brackets, braces, a backslash and a comma inside a string must
        // survive without being read as structure.
        map.put(7, "said \"hi\"\n\t[to] {all} \\ ok,");
        map.put("flags", new boolean[] {true, false});
        map.put("chars", new char[] {'a', '1'});
        // Nulls inside a list keep their places.
        map.put("gaps", Arrays.asList(1, null, 2, null));

        assertEquals(Map.of(
                "7", "said \"hi\"\n\t[to] {all} \\ ok,",
                "flags", List.of(true, false),
                "chars", List.of("a", "1"),
                "gaps", Arrays.asList(1.0, null, 2.0, null)), codec.parse(codec.formatValue(0, map)));
    }
}
