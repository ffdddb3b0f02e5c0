package com.ixmenex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The app under Robolectric from its launcher activity, driven by typed commands on standard input (one a line):
 * tap &lt;id|text&gt; (\n for a line break), taprow &lt;text&gt; (a list row), longtap &lt;id|text&gt;, type &lt;id&gt; &lt;text&gt;, key &lt;name&gt; (enter, back, trigger…), back,
 * check &lt;text of a list row&gt; (ticks its check box), scan &lt;barcode&gt;, read &lt;epc&gt;[:&lt;tid&gt;] …, screen, shot &lt;file.png&gt;, wait &lt;ms&gt;,
 * restart (the app closed and started again from its launcher), quit.
 * Not a test: surefire leaves it out (pom.xml); {@link Start} runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class, qualifiers = "w400dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InteractiveSession {
    private final PrintStream out = System.out;

    @Test
    public void run() throws Exception {
        Driver d = new Driver().start();
        out.println("server stand-in: " + HostedApp.server().getUrl() + ", device model: " + HostedApp.model());
        out.println("ready: " + d.current().getClass().getSimpleName()
                + " (tap, taprow, longtap, type, key, back, scan, read, screen, shot, wait, restart, quit)");
        out.flush();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            out.println("> " + line);
            String[] p = line.split("\\s+", 3);
            String rest = line.substring(p[0].length()).trim();
            try {
                switch (p[0]) {
                    case "taprow": d.tapRow(rest); break;
                    case "tap": out.println(d.tap(rest.replace("\\n", "\n")) ? "tapped" : "not clickable"); break;
                    case "longtap": out.println(d.longTap(rest) ? "long-tapped" : "not long-clickable"); break;
                    case "type": {
                        int cut = d.find(p[1]) != null || p.length < 3 ? p[1].length() : rest.lastIndexOf(' '); // a title with a space
                        d.type(rest.substring(0, cut), rest.substring(cut).trim()); break;
                    }
                    case "key": d.key(rest); break;
                    case "check": d.check(rest); break;
                    case "back": d.back(); break;
                    case "restart": d.relaunch(); break;
                    case "scan": d.scan(rest); break;
                    case "read": d.read(rest.split("\\s+")); break;
                    case "screen": for (String s : d.screen()) out.println("  " + s); break;
                    case "shot": out.println("saved " + d.shot(new File(rest.isEmpty() ? "target/shot.png" : rest))); break;
                    case "wait": d.waitFor(Long.parseLong(rest)); break;
                    case "quit": case "exit": out.println("bye"); out.flush(); return;
                    default: out.println("unknown command: " + p[0] + " " + Arrays.toString(p));
                }
            } catch (Exception e) {
                out.println("error: " + e);
            }
            if (d.closed()) {
                out.println("app closed");
                break;
            }
            out.println("now: " + d.current().getClass().getSimpleName());
            out.flush();
        }
        out.println("bye");
        out.flush();
    }
}
