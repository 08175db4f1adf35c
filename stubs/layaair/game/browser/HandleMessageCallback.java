// Stand-in for the game engine's callback that the game's script hands to the shell.
package layaair.game.browser;

public interface HandleMessageCallback {
    void callback(String result);
}
