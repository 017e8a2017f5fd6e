package app.feed.options

import kotlinx.coroutines.flow.Flow
import optionitems.OptionItem
import optionitems.OptionItemList

/**
 * The presenter of one options sheet: the rows to show and what choosing one does. The sheet's
 * view model calls loadOptions/submitOption; each presenter writes one of the other names for
 * the same two steps (getOptionItems/handleOption, buildOptions, getOptions/onOptionSelected).
 */
interface CommentRepository {
    suspend fun loadOptions(): Flow<OptionItemList> = getOptionItems()

    suspend fun submitOption(item: OptionItem) = handleOption(item)

    suspend fun getOptionItems(): Flow<OptionItemList> = buildOptions()

    suspend fun buildOptions(): Flow<OptionItemList> = getOptions()

    suspend fun getOptions(): Flow<OptionItemList> =
        throw UnsupportedOperationException("${javaClass.name} lists no options")

    suspend fun handleOption(option: OptionItem) = onOptionSelected(option)

    suspend fun onOptionSelected(option: OptionItem): Unit =
        throw UnsupportedOperationException("${javaClass.name} handles no options")
}

/** A presenter written against getOptions/onOptionSelected. */
interface MainFeedInteractor : CommentRepository
