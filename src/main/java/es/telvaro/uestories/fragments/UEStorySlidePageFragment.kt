package es.telvaro.uestories.fragments

private const val ARG_PARAM_POSITION = "position"
/**
 * Upper bound on stored story entries, kept as a plain count.
 */
private const val LIMIT_STORY_SAVED = 200
