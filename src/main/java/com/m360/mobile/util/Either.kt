package com.m360.mobile.util

import com.m360.mobile.util.error.report
import com.m360.mobile.util.error.toM360Error

/**
 * First holds the success value, Second the failure.
 */
sealed class Either<out A, out B> {
    data class First<out A>(val value: A) : Either<A, Nothing>()
    data class Second<out B>(val value: B) : Either<Nothing, B>()

    inline fun <C> map(transform: (A) -> C): Either<C, B> = when (this) {
        is First -> First(transform(value))
        is Second -> this
    }

    inline fun <C> flatMap(transform: (A) -> Either<C, @UnsafeVariance B>): Either<C, B> = when (this) {
        is First -> transform(value)
        is Second -> this
    }

    /** Pairs this value with the other's; the first failure becomes the result. */
    inline fun <C> flatZip(other: (A) -> Either<C, @UnsafeVariance B>): Either<Pair<A, C>, B> =
        flatMap { a -> other(a).map { c -> a to c } }

    inline fun getOrElse(onSecond: (B) -> @UnsafeVariance A): A = when (this) {
        is First -> value
        is Second -> onSecond(value)
    }

    inline fun getOrThrow(toThrowable: (B) -> Throwable): A = when (this) {
        is First -> value
        is Second -> throw toThrowable(value)
    }

    companion object {
        fun <A> first(value: A): Either<A, Nothing> = First(value)
        fun <B> second(value: B): Either<Nothing, B> = Second(value)
    }
}

fun <A> Success(value: A): Either<A, Nothing> = Either.First(value)

fun <B> Failure(value: B): Either<Nothing, B> = Either.Second(value)

fun <A> Either<A, Throwable>.getOrThrow(): A = getOrThrow { it }

fun <A> Either<A, *>.getOrNull(): A? = (this as? Either.First)?.value

fun <A> Either<A, *>.getOrDefault(default: A): A = if (this is Either.First) value else default

fun Either<*, *>.isSuccess(): Boolean = this is Either.First

/** Reports a failure through the error pipeline and returns this unchanged. */
fun <A> Either<A, Throwable>.reportFailure(): Either<A, Throwable> = also {
    if (it is Either.Second) it.value.toM360Error().report()
}

/** All values with their keys in order, or the first failure met in iteration order. */
fun <K, A, B> Map<K, Either<A, B>>.combine(): Either<Map<K, A>, B> {
    val values = LinkedHashMap<K, A>(size)
    for ((key, either) in this) {
        when (either) {
            is Either.First -> values[key] = either.value
            is Either.Second -> return either
        }
    }
    return Either.First(values)
}

/** This stored value when there is one, else what fetch gets, handed to store when it succeeds. */
inline fun <A> A?.orFetched(fetch: () -> Either<A, Throwable>, store: (A) -> Unit): Either<A, Throwable> =
    this?.let(::Success) ?: fetch().map { it.also(store) }
