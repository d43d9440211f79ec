/*
 * Holds a movie's title, year and image string as one immutable value.
 */
package gov.pelraro.ondieh.nccdphp.contraception

data class Movie(val title: String, val year: Int, val image: String)
