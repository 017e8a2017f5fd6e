package eventmodel

/** Sent on the EventBus while a nickname is being taken; the name screen then shows its loading state. */
class NicknameEvent
