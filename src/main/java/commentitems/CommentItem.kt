package commentitems

typealias CommentItem = postitems.CommentItem
