package permission

/** Posted when the storage permission screen got access (the gallery then loads). */
class StoragePermissionGrantedEvent
