/*
 * Creates an image captcha, stores only its answer and creation time, and gives the caller an id
 * plus the picture. generate builds the image with doGenerate and saves a CaptchaDO through the
 * repository to obtain an id. It then turns the image into Base64 PNG text with encode. The answer
 * never leaves the server, so a later check must look it up by the returned id.
 */
package com.dralevel.vr.service.captcha;

import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.vr.data.captcha.CaptchaDO;
import com.dralevel.vr.data.captcha.CaptchaRepository;
import com.dralevel.vr.dto.captcha.Captcha;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;

import javax.imageio.ImageIO;

import lombok.RequiredArgsConstructor;

import net.logicsquad.nanocaptcha.image.ImageCaptcha;
import net.logicsquad.nanocaptcha.image.backgrounds.GradiatedBackgroundProducer;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
public class CaptchaGenerator {

    private static final int WIDTH = 200;
    private static final int HEIGHT = 50;
    /**
     * Far end of the background gradient, which starts at white.
     */
    private static final Color ORANGE = new Color(255, 90, 0);

    private final CaptchaRepository captchaRepository;

    @Transactional
    public Captcha generate() {
        ImageCaptcha captcha = doGenerate();
        CaptchaDO captchaDO = new CaptchaDO();
        captchaDO.setAnswer(captcha.getContent());
        captchaDO.setTs(Instant.now().getEpochSecond());
        // The result of save is reassigned because the id is read from it; the third Captcha
        // argument is left null.
        captchaDO = captchaRepository.save(captchaDO);
        return new Captcha(captchaDO.getId(), encode(captcha), null);
    }

    private static ImageCaptcha doGenerate() {
        // The image is 200 by 50 pixels. Each builder step adds one layer: background, random text
        // content, noise, a filter and a border.
        return new ImageCaptcha.Builder(WIDTH, HEIGHT)
                .addBackground(new GradiatedBackgroundProducer(Color.WHITE, ORANGE))
                .addContent()
                .addNoise()
                .addFilter()
                .addBorder()
                .build();
    }

    private static String encode(ImageCaptcha captcha) {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            ImageIO.write(captcha.getImage(), "png", baos);
            // Base64 output is plain ASCII, so reading its bytes as UTF-8 gives the same
            // characters. A failed ImageIO write is rethrown as a ServiceRuntimeException.
            return new String(Base64.getEncoder().encode(baos.toByteArray()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new ServiceRuntimeException("Captcha generation error", e);
        }
    }
}
