package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

/**
 * Represents a generic type {@code T}. Forces clients to create a
 * subclass of this class which enables retrieval the type information even at
 * runtime.
 *
 * <p>For example, to create a type literal for {@code List<String>}, you can
 * create an empty anonymous inner class:
 *
 * <pre>{@code
 * TypeToken<List<String>> list = new TypeToken<List<String>>() {};
 * }</pre>
 *
 * @param <T> the type represented by this instance
 */
public class TypeToken<T> {

  /**
   * Constructs a new type literal. Derives represented class from type
   * parameter.
   *
   * <p>Clients create an empty anonymous subclass. Doing so embeds the type
   * parameter in the anonymous class's type hierarchy so we can reconstitute it
   * at runtime despite erasure.
   */
  protected TypeToken() {
    // Valid only for a direct anonymous subclass such as new TypeToken<List<String>>() {}; any
    // other subclass makes captureSuperclass throw.
    this.type = captureSuperclass();
    this.rawType = $Gson$Types.getRawType(type);
    // The hash is taken from the canonical type once, and the fields are final, so hashCode stays
    // fixed for the instance's lifetime.
    this.hash = type.hashCode();
  }

  /**
   * Unsafe. Constructs a type literal manually.
   */
  private TypeToken(Type type) {
    // Both construction paths canonicalize, so a token built here and a subclass token for the
    // same type compare equal and hash alike.
    this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
    this.rawType = $Gson$Types.getRawType(this.type);
    this.hash = this.type.hashCode();
  }

  /**
   * Returns type literal for {@code type}.
   */
  public static TypeToken of(Class type) {
    // The constructor is private, so these factories are the only way to get a token without
    // subclassing.
    return new TypeToken(type);
  }

  /**
   * Returns type literal for {@code type}.
   */
  public static TypeToken ofType(Type type) {
    return new TypeToken(type);
  }

  /**
   * Reads the type argument of the direct subclass.
   */
  private Type captureSuperclass() {
    Type superClass = getClass().getGenericSuperclass();

    // A subclass created without a type argument is flagged to the user.
    if (superClass instanceof ParameterizedType) {
      ParameterizedType parameterized = (ParameterizedType) superClass;
      // A deeper subclass has some other raw superclass and falls through to the exception below.
      if (parameterized.getRawType() == TypeToken.class) {
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
      }
    } else if (superClass == TypeToken.class) {
      throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {};"
        + " When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
    }

    throw new IllegalStateException("Must only create direct subclasses of TypeToken");
  }

  /**
   * Gets underlying {@code Class} instance.
   */
  public final Class getRawType() {
    return rawType;
  }

  /**
   * Gets underlying {@code Type} instance.
   */
  public final Type getType() {
    return type;
  }

  private final Class rawType;
  private final Type type;
  private final int hash;

  /**
   * Check if this type is identical to the specified type.
   */
  @Override
  public final boolean equals(Object o) {
    // Equality is by type structure, not identity, so two anonymous subclasses for the same type
    // are equal.
    return o instanceof TypeToken
        && $Gson$Types.equals(type, ((TypeToken) o).type);
  }

  @Override public final int hashCode() {
    return this.hash;
  }

  @Override public final String toString() {
    return $Gson$Types.typeToString(type);
  }
}
