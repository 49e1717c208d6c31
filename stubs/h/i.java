// Stand-in for the shrunk AppCompatActivity base class.
package h;

public class i extends androidx.appcompat.app.AppCompatActivity {}
