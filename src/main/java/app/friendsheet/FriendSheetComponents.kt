package app.friendsheet

// A person sheet's graph (app.screen.ScreenComponent.create(request)) under the names the lists open it by.

typealias FriendSheetComponents = app.screen.ScreenComponent

typealias FriendSheetComponent = app.screen.ScreenComponent
