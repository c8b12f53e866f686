/*
 * Value type wrapping a user identifier string. Equality holds with any Identifier whose
 * getIdentifier matches, hashing mixes the string's hash with 1000003, and toString renders
 * User{identifier=...}.
 */
package app.di;

public final class UserIdentifier extends UserModel.Section.Identifier {
    public final String identifier;

    public UserIdentifier(final String identifier, final IdentifierArgs identifierArgs) {
        this.identifier = identifier;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserModel.Section.Identifier) {
            final var other = (UserModel.Section.Identifier) o;
            // Compares by getIdentifier rather than by class, so another Identifier implementation
            // with the same string is equal.
            return this.identifier.equals(other.getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 1000003 ^ this.identifier.hashCode();
    }

    @Override
    public String toString() {
        return StringBuilderUtils.appendAndBuild(StringBuilderFactory.create("User{identifier="), this.identifier, "}");
    }
}
