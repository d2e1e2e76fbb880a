/*
 * Writes maps, arrays, collections, strings and other values as tab-indented, multi-line text, and
 * reads that layout back into nested LinkedHashMap and ArrayList values. formatValue picks a
 * layout by runtime type. formatArray formats each element at level 0, then indents every line it
 * gets back, so the nesting depth shows in the tabs. parse works line by line. Before reading
 * lines, it uses splitTopLevel to collect the nested bracket blocks in order, and it keeps two
 * counters so that each key or element that opens a block takes the next unused one and parses it
 * recursively. escape hides brackets, quotes and line breaks inside strings, so that bracket
 * counting sees only structural brackets.
 */
package app.json

import java.io.Serializable
import java.util.regex.Pattern

class JsonCodec {
    /**
     * parse splits on this exact separator, so text it reads must use the same line break that the
     * formatter writes.
     */
    val newline = "\n"
    val indent = "\t"

    /**
     * level is the number of tabs before the closing bracket, and entries get level+1 tabs; for
     * example, a map with a=1 at level 0 becomes "{", then a tab and "a": 1, then "}".
     */
    @JvmOverloads
    fun formatValue(level: Int, value: Any): String {
        return when {
            // Chars are written as one-character strings.
            value is String || value is Char -> "\"${escape(value.toString())}\""
            value is Map<*, *> -> {
                val e = value as Map<*, Any>
                val builder = StringBuilder().append("{$newline")
                e.entries.forEachIndexed { i, entry ->
                    val key = escape(entry.key.toString())
                    val content = entry.value
                    // The range 0..level is inclusive, so it appends level+1 tabs.
                    for (x in 0..level) builder.append(indent)
                    builder.append("\"$key\": ${formatValue(level + 1, content)}")
                    // Every entry but the last gets a trailing comma.
                    if (i != e.size - 1) {
                        builder.append(",")
                    }
                    builder.append(newline)
                }
                repeat(level) { builder.append(indent) }
                builder.append("}").toString()
            }
            // Primitive arrays are turned into lists so that formatArray lays them out like any
            // collection.
            value is Array<*> -> formatArray(level, value.toList())
            value is IntArray -> formatArray(level, value.toList())
            value is DoubleArray -> formatArray(level, value.toList())
            value is FloatArray -> formatArray(level, value.toList())
            value is CharArray -> formatArray(level, value.toList())
            value is BooleanArray -> formatArray(level, value.toList())
            value is LongArray -> formatArray(level, value.toList())
            value is ShortArray -> formatArray(level, value.toList())
            value is ByteArray -> formatArray(level, value.toList())
            value is Collection<*> -> formatArray(level, value)
            else -> value.toString()
        }
    }

    @JvmOverloads
    fun formatArray(level: Int, collection: Collection<*>): String {
        val builder = StringBuilder().append("[$newline")
        collection.forEachIndexed { i, obj ->
            if (obj != null) {
                val lines = formatValue(0, obj).split(newline)
                lines.forEachIndexed { j, line ->
                    for (x in 0..level) builder.append(indent)
                    builder.append(line)
                    if (j != lines.size - 1) {
                        builder.append(newline)
                    }
                }
            }
            if (i != collection.size - 1) {
                builder.append(",")
            }
            builder.append(newline)
        }
        repeat(level) { builder.append(indent) }
        return builder.append("]").toString()
    }

    // Collects the top-level blocks opened by s1 and closed by s2, one per pass over the remaining text.
    fun splitTopLevel(input: String, s1: Char, s2: Char): ArrayList<String> {
        // Each pass takes the first block still left, measured from the first s1 to its matching
        // s2, then drops text through that s2. Blocks nested inside it are therefore left out, so the
        // list holds the top-level blocks in order.
        var inputClouse = input
        val output = arrayListOf<String>()
        while (true) {
            val lines = inputClouse.split(newline)
            var h = 0
            var p = 0
            var b = 0
            for (rawLine in lines) {
                val line = rawLine.trim()
                if (line.endsWith(s1)) {
                    h++
                } else if (line.endsWith(s2) || line.endsWith("$s2,")) {
                    // Closers seen before any opener are counted in b, so that the indexOf walk
                    // below steps past their characters too.
                    if (h == 0) {
                        b++
                    } else {
                        p++
                        if (--h == 0) {
                            break
                        }
                    }
                }
            }
            // With no complete block left, or an opener that never closes, the collection ends.
            if (p == 0) {
                break
            }
            // Walks through p+b closer characters to reach the one that matches the first opener.
            // For example, with text "x: [", "1", "]", p=1 and b=0 give the first ']', and the
            // block "[", "1", "]" is taken.
            var i = inputClouse.indexOf(s2, 0)
            for (x in 0 until (p + b - 1)) {
                i = inputClouse.indexOf(s2, ++i)
            }
            val startIndex = inputClouse.indexOf(s1, 0)
            output.add(inputClouse.substring(startIndex, ++i))
            inputClouse = inputClouse.substring(i, inputClouse.lastIndex + 1)
        }
        return output
    }

    fun parse(input: String): Serializable {
        return if (input.startsWith("{") || input.endsWith("}")) {
            val map = LinkedHashMap<String, Serializable>()
            // Tabs inside strings are escaped, so removing every tab removes only indentation. An
            // empty map "{", "}" leaves just "}", which matches no key and so yields an empty map.
            val inputLines = input.trim().replace(indent, "").removePrefix("{$newline").removeSuffix("$newline}")
            // jArr and jMap index the next block in these lists that no key has used yet.
            val arrs = splitTopLevel(inputLines, '[', ']')
            val maps = splitTopLevel(inputLines, '{', '}')
            var jArr = 0
            var jMap = 0
            val lines = inputLines.split(newline)
            run {
                var i = 0
                while (i < lines.size) {
                    val line = lines[i].trim()
                    // The key ends at its first unescaped quote.
                    val r = Pattern.compile("^\"((?:[^\"\\\\]|\\\\.)+)\" *: *(.+)").matcher(line)
                    // Lines that hold no key, such as closers, are skipped.
                    if (r.find()) {
                        val key = r.group(1)?.let { unescape(it) }
                        var child = r.group(2)
                        if (key != null && child != null) {
                            if (child.startsWith("[")) {
                                child = arrs[jArr++]
                                // Skips the block's other lines, since the block is parsed as a
                                // whole.
                                i += child.split(newline).size - 1
                                // Maps inside this array are its own, not the next keys'.
                                jMap += splitTopLevel(child, '{', '}').size
                            } else if (child.startsWith("{")) {
                                child = maps[jMap++]
                                i += child.split(newline).size - 1
                                // Arrays inside this map belong to it, so they are skipped in the
                                // outer list.
                                jArr += splitTopLevel(child, '[', ']').size
                            }
                            // A repeated key overwrites the earlier value but keeps its first
                            // position.
                            map[key] = parse(child)
                        }
                    }
                    ++i
                }
            }
            map
        } else if (input.startsWith("[") || input.endsWith("]")) {
            val arr = arrayListOf<Serializable?>()
            val inputLines = input.trim().replace(indent, "").removePrefix("[$newline").removeSuffix("$newline]")
            val arrs = splitTopLevel(inputLines, '[', ']')
            val maps = splitTopLevel(inputLines, '{', '}')
            var jArr = 0
            var jMap = 0
            // An empty array leaves only its closer.
            val lines = if (inputLines == "]") emptyList() else inputLines.split(newline)
            var i = 0
            while (i < lines.size) {
                val line1 = lines[i]
                var line = line1.trim()
                if (line.startsWith("[")) {
                    line = arrs[jArr++]
                    i += line.split(newline).size - 1
                    jMap += splitTopLevel(line, '{', '}').size
                } else if (line.startsWith("{")) {
                    line = maps[jMap++]
                    i += line.split(newline).size - 1
                    jArr += splitTopLevel(line, '[', ']').size
                }
                // A null element leaves an empty line, or just its comma.
                arr.add(if (line.removeSuffix(",").isEmpty()) null else parse(line))
                ++i
            }
            arr
        } else if (input.startsWith("\"") || input.endsWith("\"")) {
            // Removes the opening quote, then a trailing comma, then the closing quote.
            unescape(input.trim().removePrefix("\"").removeSuffix(",").removeSuffix("\""))
        } else {
            val text = input.trim().removeSuffix(",")
            // Every non-boolean scalar is read as a Double, so a written 3 comes back as 3.0; text
            // that is not a number throws NumberFormatException.
            if (text == "true" || text == "false") text.toBoolean() else text.toDouble()
        }
    }

    // Quotes, backslashes, line breaks, tabs and brackets are escaped, so a string keeps to its
    // line and its quotes and opens or closes no block.
    private fun escape(text: String): String {
        val builder = StringBuilder()
        for (c in text) {
            when (c) {
                '"', '\\' -> builder.append('\\').append(c)
                '\n' -> builder.append("\\n")
                '\r' -> builder.append("\\r")
                '\t' -> builder.append("\\t")
                '[', ']', '{', '}' -> builder.append(String.format("\\u%04x", c.code))
                else -> builder.append(c)
            }
        }
        return builder.toString()
    }

    private fun unescape(text: String): String {
        val builder = StringBuilder()
        var i = 0
        while (i < text.length) {
            val c = text[i++]
            // A backslash at the very end is kept as it is.
            if (c != '\\' || i == text.length) {
                builder.append(c)
                continue
            }
            when (val next = text[i++]) {
                'n' -> builder.append('\n')
                'r' -> builder.append('\r')
                't' -> builder.append('\t')
                'u' -> {
                    // Reads exactly the four hex digits that escape writes.
                    builder.append(text.substring(i, i + 4).toInt(16).toChar())
                    i += 4
                }
                else -> builder.append(next)
            }
        }
        return builder.toString()
    }
}
