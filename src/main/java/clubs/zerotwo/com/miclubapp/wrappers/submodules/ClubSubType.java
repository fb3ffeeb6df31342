package clubs.zerotwo.com.miclubapp.wrappers.submodules;

/**
 * Kinds of submodule. toString gives the server's value of a submodule's type, which callers
 * compare ignoring case.
 */
public enum ClubSubType {
    NEWS("Noticia"),
    EVENT("Evento"),
    GALLERY("Galeria"),
    FILE("Archivo"),
    RESERVATION("Reserva"),
    MODULE("Modulo");

    private String value;

    ClubSubType(String value) {
        this.value = value;
    }

    /**
     * Returns the server text, not the constant name, so valueOf(toString()) throws. Compare with
     * equalsIgnoreCase instead.
     */
    @Override
    public String toString() {
        return value;
    }
}
