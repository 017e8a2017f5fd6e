package api

/** The messenger and upload APIs (app.mapping) under the names the conversation screen imports. */
typealias MessengerApi = app.mapping.MessengerApi
typealias UploadApi = app.mapping.UploadApi
