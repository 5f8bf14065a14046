package di;

/** Injects IchApplication (Hilt's IchApplication_GeneratedInjector). */
public interface ApplicationInjector {
}
