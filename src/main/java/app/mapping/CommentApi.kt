package app.mapping

import com.ellania.core.controller.CommentController

/** Comments are read through the feed containers; this holds the comment controller for the graph. */
class CommentApi(private val controller: CommentController)
