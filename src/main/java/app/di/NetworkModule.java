package app.di;

/** The root graph's name for this package's AppModule (hosts, Gson, the HTTP clients, the error handler). */
public class NetworkModule extends AppModule {
}
