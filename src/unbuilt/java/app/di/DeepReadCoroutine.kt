/*
 * Reads one JSON element by peeking at the next token. Strings and other literals become values,
 * and objects and arrays go to their readers. Any other token makes the lexer fail.
 */
package app.di

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.JsonTreeReader
import kotlinx.serialization.json.internal.TC_BEGIN_LIST
import kotlinx.serialization.json.internal.TC_BEGIN_OBJ
import kotlinx.serialization.json.internal.TC_OTHER
import kotlinx.serialization.json.internal.TC_STRING

internal class DeepReadCoroutine(private val owner: JsonTreeReader) {
    suspend operator fun invoke(scope: DeepRecursiveScope<Unit, JsonElement>, unit: Unit): JsonElement = when (owner.lexer.peekNextToken()) {
        TC_STRING -> owner.readValue(isString = true)

        TC_OTHER -> owner.readValue(isString = false)

        // Only objects are read through the deep-recursive scope, which keeps nested objects off
        // the call stack; arrays use the plain readArray call.
        TC_BEGIN_OBJ -> with(owner) { scope.readObject() }

        TC_BEGIN_LIST -> owner.readArray()

        else -> owner.lexer.fail("Can't begin reading element, unexpected token")
    }

}
