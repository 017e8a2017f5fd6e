/*
 * Formats text for conversation and person rows. It joins participant names, builds @username
 * labels with a plural count, shortens large counts with thousand, million and billion suffix
 * strings, and builds bold-titled tooltip text. The class holds no state and is used through its
 * singleton, which is also exposed as Companion; each method works only from its arguments and the
 * resources passed in.
 */
package app.shell;

import android.content.res.Resources;

import app.resources.PluralResources;
import app.resources.StringResources;
import providers.ResourceProvider;

import kotlin.collections.CollectionsKt;

import telvirix.hello.core.model.messenger.ConversationModel;
import telvirix.hello.core.model.user.UserModel;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public final class TextFormatter {
  public static final TextFormatter instance = new TextFormatter();
  /** The instance under the name the conversations list reads (Kotlin's companion form). */
  public static final TextFormatter Companion = instance;

  private TextFormatter() {
  }

  /**
   * Keeps participants whose id differs from excludedUserId, in their original order, and maps
   * them to names. Example: ids 1, 2, 3 named A, B, C with excludedUserId 2 give "A, C"; if none
   * remain, the result is "".
   */
  public final String joinParticipantNames(ConversationModel conversationModel, long excludedUserId) {
    Intrinsics.checkNotNullParameter(conversationModel, "conversationModel");
    Iterable participants = conversationModel.getParticipants();
    Collection filteredParticipants = new ArrayList();
    for (Object element : participants) {
      if (((UserModel) element).getId() != excludedUserId) {
        filteredParticipants.add(element);
      }
    }
    Collection names = new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredParticipants, 10));
    Iterator iterator = filteredParticipants.iterator();
    while (iterator.hasNext()) {
      names.add(((UserModel) iterator.next()).getName());
    }
    // A limit of -1 means no truncation, so the "..." marker is never applied; IdentityMapper
    // passes each name through unchanged.
    return CollectionsKt.joinToString(names, ", ", "", "", -1, "...", IdentityMapper.instance);
  }

  /** A person row's subtitle (nickname and mutual friends): the mention label under the rows' name. */
  public final String formatSubtitle(ResourceProvider resources, String nickname, Integer mutualFriendsCount) {
    return formatMentionLabel(resources, nickname, mutualFriendsCount);
  }

  public final String formatMentionLabel(ResourceProvider resources, String username, Integer score) {
    Intrinsics.checkNotNullParameter(resources, "resources");
    String quantityString = null;
    if (score != null) {
      int quantity = score;
      String pluralSegment = resources.getQuantityString(PluralResources.countLabel, Integer.valueOf(quantity), Integer.valueOf(quantity));
      if (username == null || username.length() == 0) {
        if (quantity > 0) {
          quantityString = pluralSegment;
        }
        return quantityString;
      }
      if (quantity > 0) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        quantityString = String.format("@%s | %s", Arrays.copyOf(new Object[]{username, pluralSegment}, 2));
      } else {
        StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
        quantityString = String.format("@%s", Arrays.copyOf(new Object[]{username}, 1));
      }
      Intrinsics.checkNotNullExpressionValue(quantityString, "format(format, *args)");
      return quantityString;
    } else if (username == null || username.length() == 0) {
      return null;
    } else {
      StringCompanionObject stringCompanion3 = StringCompanionObject.INSTANCE;
      String format = String.format("@%s", Arrays.copyOf(new Object[]{username}, 1));
      Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
      return format;
    }
  }

  public final String joinWithSpace(String title, String suffix) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(suffix, "suffix");
    return title + " " + suffix;
  }

  // Below 100K and 100M one decimal place is kept; above those, whole units are shown.
  public final String formatCompactCount(long count, Resources resources) {
    Intrinsics.checkNotNullParameter(resources, "resources");
    // Counts below 1000, negatives included, come back as plain digits with no suffix.
    if (count < 1000) {
      return String.valueOf(count);
    }
    double number;
    int suffixRes;
    if (count < 100000) {
      number = count / 1000.0;
      suffixRes = StringResources.thousandSuffix;
    } else if (count < 1000000) {
      // Integer division drops the remainder before conversion, so 150999 becomes 150 and prints
      // "150" with the thousand suffix; the million branch below behaves the same way.
      number = (double) (count / 1000);
      suffixRes = StringResources.thousandSuffix;
    } else if (count < 100000000) {
      number = count / 1000000.0;
      suffixRes = StringResources.millionSuffix;
    } else if (count < 1000000000) {
      number = (double) (count / 1000000);
      suffixRes = StringResources.millionSuffix;
    } else {
      // Everything from one billion up is shown in whole billions, so 1500000000 prints "1" with
      // the billion suffix.
      number = (double) (count / 1000000000);
      suffixRes = StringResources.billionSuffix;
    }
    DecimalFormat decimalFormat = new DecimalFormat("#.#");
    // FLOOR with "#.#" truncates instead of rounding: 1999 gives 1.999 and prints "1.9", while
    // 1000 prints "1" because a zero decimal is dropped. The decimal separator follows the default
    // locale.
    decimalFormat.setRoundingMode(RoundingMode.FLOOR);
    return decimalFormat.format(number) + resources.getString(suffixRes);
  }

  /** The same text as a String (the home feed keeps its tooltip texts in String variables). */
  public static String combine(String title, String text) {
    // toString drops the bold span, so this form carries only the plain title, newline and text
    // characters.
    return combine((CharSequence) title, (CharSequence) text).toString();
  }

  /** A tooltip's text: the title in bold, then the text on the next line. */
  public static CharSequence combine(CharSequence title, CharSequence text) {
    android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder(title);
    // The span runs from 0 to the title's length, set before the newline and text are appended.
    builder.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, builder.length(), 0);
    return builder.append("\n").append(text);
  }
}
