// Stand-in for the app's GraphQL backend (part of GraphqlStandIn): reads the operation documents that the app
// sends (fields, aliases, arguments, variables, fragments, inline fragments) and shapes each answer by them.
package com.dravono.apps.backend

internal sealed class Selection
internal class Field(val alias: String, val name: String, val args: Map<String, Any?>, val selections: List<Selection>?) : Selection()
internal class FragmentSpread(val name: String) : Selection()
internal class InlineFragment(val typeCondition: String?, val selections: List<Selection>) : Selection()
internal class Variable(val name: String)
internal class EnumValue(val name: String)
internal class Operation(val type: String, val name: String?, val selections: List<Selection>)
internal class Fragment(val typeCondition: String, val selections: List<Selection>)

internal class GraphqlDocument(private val src: String) {
    val operations = mutableListOf<Operation>()
    val fragments = mutableMapOf<String, Fragment>()
    private var i = 0

    init {
        while (peek() != END) {
            if (peek() == '{') {
                operations += Operation("query", null, selectionSet())
                continue
            }
            when (val keyword = name()) {
                "fragment" -> {
                    val name = name()
                    check(name() == "on") { "expected 'on' at $i" }
                    val type = name()
                    directives()
                    fragments[name] = Fragment(type, selectionSet())
                }
                "query", "mutation", "subscription" -> {
                    val name = if (peek().isLetter() || peek() == '_') name() else null
                    if (peek() == '(') skipVariableDefinitions()
                    directives()
                    operations += Operation(keyword, name, selectionSet())
                }
                else -> error("unexpected '$keyword' at $i")
            }
        }
    }

    private fun skip() {
        while (i < src.length) {
            val c = src[i]
            if (c.isWhitespace() || c == ',' || c == '\uFEFF') i++
            else if (c == '#') while (i < src.length && src[i] != '\n') i++
            else break
        }
    }

    private fun peek(): Char {
        skip()
        return if (i < src.length) src[i] else END
    }

    private fun expect(c: Char) {
        check(peek() == c) { "expected '$c' at $i" }
        i++
    }

    private fun name(): String {
        skip()
        val start = i
        while (i < src.length && (src[i].isLetterOrDigit() || src[i] == '_')) i++
        check(i > start) { "expected a name at $i" }
        return src.substring(start, i)
    }

    /**
     * Variable definitions are skipped along with their default values. A variable that the
     * request leaves out therefore resolves to null, not to the default the GraphQL specification
     * applies.
     */
    private fun skipVariableDefinitions() {
        expect('(')
        var depth = 1
        while (depth > 0) {
            when (src[i++]) {
                '(' -> depth++
                ')' -> depth--
                '"' -> { i--; string() }
            }
        }
    }

    private fun directives() {
        while (peek() == '@') {
            i++
            name()
            if (peek() == '(') arguments()
        }
    }

    private fun selectionSet(): List<Selection> {
        expect('{')
        val selections = mutableListOf<Selection>()
        while (peek() != '}') selections += selection()
        expect('}')
        return selections
    }

    private fun selection(): Selection {
        if (src.startsWith("...", i)) {
            i += 3
            if (peek() == '{' || peek() == '@') {
                directives()
                return InlineFragment(null, selectionSet())
            }
            val name = name()
            if (name == "on") {
                val type = name()
                directives()
                return InlineFragment(type, selectionSet())
            }
            directives()
            return FragmentSpread(name)
        }
        val alias = name()
        var name = alias
        if (peek() == ':') {
            i++
            name = name()
        }
        val args = if (peek() == '(') arguments() else emptyMap()
        directives()
        return Field(alias, name, args, if (peek() == '{') selectionSet() else null)
    }

    private fun arguments(): Map<String, Any?> {
        expect('(')
        val args = linkedMapOf<String, Any?>()
        while (peek() != ')') {
            val name = name()
            expect(':')
            args[name] = value()
        }
        expect(')')
        return args
    }

    private fun value(): Any? = when (val c = peek()) {
        '$' -> { i++; Variable(name()) }
        '"' -> string()
        '[' -> {
            i++
            val list = mutableListOf<Any?>()
            while (peek() != ']') list += value()
            i++
            list
        }
        '{' -> {
            i++
            val map = linkedMapOf<String, Any?>()
            while (peek() != '}') {
                val name = name()
                expect(':')
                map[name] = value()
            }
            i++
            map
        }
        else -> if (c == '-' || c.isDigit()) number() else when (val word = name()) {
            "true" -> true
            "false" -> false
            "null" -> null
            else -> EnumValue(word)
        }
    }

    private fun number(): Number {
        val start = i
        while (i < src.length && (src[i].isDigit() || src[i] in "-+.eE")) i++
        val text = src.substring(start, i)
        return if (text.any { it in ".eE" }) text.toDouble() else text.toLong()
    }

    /**
     * Only plain quoted strings are read. A GraphQL block string in triple quotes is not
     * understood: its first two quotes read as an empty string.
     */
    private fun string(): String {
        expect('"')
        val out = StringBuilder()
        while (src[i] != '"') {
            val c = src[i++]
            if (c != '\\') {
                out.append(c)
                continue
            }
            when (val e = src[i++]) {
                'n' -> out.append('\n')
                't' -> out.append('\t')
                'r' -> out.append('\r')
                'b' -> out.append('\b')
                'f' -> out.append('\u000C')
                'u' -> { out.append(src.substring(i, i + 4).toInt(16).toChar()); i += 4 }
                else -> out.append(e)
            }
        }
        i++
        return out.toString()
    }

    private companion object {
        const val END = '\u0000'
    }
}
