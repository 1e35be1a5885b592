/*
 * Shows a splash image in a borderless window and closes it later on its own. The image comes
 * either from a classpath resource or from a URL's ImageProducer content. prepareImage registers
 * the window as observer, so imageUpdate sizes the window, centres it and shows it once all bits
 * have arrived, or disposes it on error or abort. The same init step starts a thread running run.
 * Every 2 s that thread checks an owner window: it closes the splash once the owner is visible, or
 * after two waits when no owner is set. setStatus writes text into a label placed over the image,
 * and dispose interrupts the thread.
 */
package com.dorvoria;

import com.cydevia.common.ResourceManager;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.ImageProducer;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class LogoScreen extends JWindow implements Runnable {
    private void adjustPosition(Window win) {
        // If there is neither an argument nor an owner, the window stays at 0,0.
        int x = 0, y = 0;
        // Without an owner the hidden frame given to the super constructor is used; its empty
        // bounds centre the splash on the screen.
        if (win == null) {
            win = getOwner();
        }
        if (win != null) {
            Dimension size = getSize();
            Rectangle bounds = win.getBounds();
            // Worked example: a 1920x1080 screen and a 400x300 splash give x = (1920-400)/2 = 760
            // and y = (1080-300)/2 = 390.
            if (bounds.equals(new Rectangle(0, 0, 0, 0))) {
                Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
                bounds.width = d.width;
                bounds.height = d.height;
            }
            x = bounds.x + (bounds.width - size.width) / 2;
            y = bounds.y + (bounds.height - size.height) / 2;
            // A splash larger than its owner would get a negative offset, so each coordinate is
            // clamped to 0.
            if (x < 0) {
                x = 0;
            }
            if (y < 0) {
                y = 0;
            }
        }
        setLocation(x, y);
    }

    /**
     * Looks the name up first relative to mainClass, then through the system class loader. Returns
     * null if neither finds it or anything throws. Toolkit.getImage returns before the pixels
     * load, and imageUpdate reports them as they arrive.
     */
    public static Image loadImage(Class mainClass, String szImageName) {
        try {
            Image img = null;
            URL urlImage = null;
            if (urlImage == null && mainClass != null) {
                urlImage = mainClass.getResource(szImageName);
            }
            if (urlImage == null) {
                urlImage = ClassLoader.getSystemResource(szImageName);
            }
            if (urlImage != null) {
                img = Toolkit.getDefaultToolkit().getImage(urlImage);
            }
            return img;
        } catch (Exception e) {
            return null;
        }
    }

    public LogoScreen(String szImageName) {
        this(null, szImageName);
    }

    public LogoScreen(URL urlImage) {
        this(null, urlImage);
    }

    private void initImage(URL urlImage) {
        try {
            // If the URL content is not an ImageProducer, the cast throws and is swallowed. No
            // thread starts and imageUpdate never shows the window.
            m_iLogoImage = createImage((ImageProducer) urlImage.getContent());
            prepareImage(m_iLogoImage, this);
            m_LogoThread = new Thread(this);
            m_LogoThread.start();
        } catch (Exception e) {
        }
    }

    public static Image loadImage(String szImageName) {
        return loadImage(LogoScreen.class, szImageName);
    }

    public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
        // Called again as loading proceeds. Returning false on error, abort or ALLBITS stops
        // further calls, and true asks for more.
        setSize(img.getWidth(this), img.getHeight(this));
        if ((flags & (ERROR | ABORT)) != 0) {
            setVisible(false);
            dispose();
            return false;
        } else if ((flags & ALLBITS) != 0) {
            int width = m_iLogoImage.getWidth(this);
            int height = m_iLogoImage.getHeight(this);
            setSize(width, height);
            adjustPosition(m_wOwner);
            // The label starts at x 40 (see initWindow), so it ends 40 px short of the right edge.
            // A 400-wide image gives a 320-wide label.
            m_dispLabel.setSize(width - 80, 30);
            setVisible(true);
            toFront();
            return false;
        }
        return true;
    }

    public LogoScreen(Window win, URL urlImage) {
        // A fresh, never-shown JFrame is the super owner when none is given, but initWindow still
        // stores null in m_wOwner, which starts run's two-wait timeout.
        super(win == null ? new JFrame("") : win);
        initWindow(win);
        initImage(urlImage);
    }

    /**
     * Polls every 2 s until the conditions below end the loop. An interrupt, sent by dispose,
     * ends it at once.
     */
    public void run() {
        int nWaitTimes = 0;
        boolean done = false;
        while (!done) {
            try {
                Thread.sleep(2000);
            } catch (Exception e) {
                return;
            }
            // With no owner, the count reaches 2 on the second pass, so the splash closes after
            // about 4 s. With an owner, the count never grows and only its visibility ends the
            // loop.
            if (m_wOwner == null) {
                nWaitTimes++;
            }
            done = nWaitTimes > 1;
            if (!done && m_wOwner != null) {
                done = m_wOwner.isVisible();
            }
        }
        setVisible(false);
        // super.dispose is called directly, so this path does not interrupt the thread that is
        // running it.
        super.dispose();
    }

    public LogoScreen(Window win) {
        // The image file name is read from resource bundle 2 and looked up under images/.
        this(win,
                "images/"
                + ResourceManager.getString(2, "IMG_SPLASH_SCREEN"));
    }

    public LogoScreen() {
        this((Window) null);
    }

    public void dispose() {
        // The interrupt makes run's sleep throw, and run then returns without disposing a second
        // time.
        if (m_LogoThread != null) {
            m_LogoThread.interrupt();
        }
        setVisible(false);
        super.dispose();
    }

    private void initWindow(Window win) {
        m_wOwner = win;
        Color cl = new Color(255, 255, 170);
        getContentPane().setLayout(null);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        m_dispLabel = new JLabel("", JLabel.CENTER);
        m_dispLabel.setBackground(cl);

        m_dispLabel.setFont(new Font("Arial", Font.BOLD, 15));
        m_dispLabel.setLocation(40, 5);
        getContentPane().add(m_dispLabel);
    }

    public LogoScreen(Window win, String szImageName) {
        super(win == null ? new JFrame("") : win);
        initWindow(win);
        try {
            initImage(szImageName);
        } catch (Exception e) {
        }
    }

    private void initImage(String szImageName) {
        try {
            m_iLogoImage = loadImage(szImageName);
            prepareImage(m_iLogoImage, this);
            m_LogoThread = new Thread(this);
            m_LogoThread.start();
        } catch (Exception e) {
        }
    }

    /**
     * Left empty; drawing happens through paint.
     */
    public void update(Graphics g) {
    }

    /**
     * Replaces the owner and re-centres over it; run then ends as soon as this owner is visible.
     */
    public void setOwner(JWindow win) {
        m_wOwner = win;
        adjustPosition(m_wOwner);
    }

    public void paint(Graphics g) {
        // Passing this as observer routes further loading progress to imageUpdate.
        g.drawImage(m_iLogoImage, 0, 0, this);
    }

    public void setStatus(String szStatus) {
        if (m_dispLabel != null) {
            m_dispLabel.setText(szStatus);
        }
    }


    private Image m_iLogoImage;
    private JLabel m_dispLabel;
    private Thread m_LogoThread;
    private Window m_wOwner;
}
