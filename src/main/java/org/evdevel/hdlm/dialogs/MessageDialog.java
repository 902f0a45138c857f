/*
 * Builds a dialog as a scene2d group. The group takes the panel texture's size, and a white
 * message label sits centered at 60% of its height. Two buttons share one style and are centered
 * at a quarter and at three quarters of the width, near the bottom. Callers create it with make,
 * attach listeners, then call show, which centers it on a stage; a button click first removes the
 * dialog, then runs the attached listener.
 */
package org.evdevel.hdlm.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.interfaces.SingleClickListener;

/** 提示框：一段文字和左右两个按钮 */
public class MessageDialog extends Group {
	private TextButton leftButton;
	private TextButton rightButton;

	public static MessageDialog make(String leftText, String rightText, String message) {
		return new MessageDialog(leftText, rightText, message);
	}

	private MessageDialog(String leftText, String rightText, String message) {
		BitmapFont font = new BitmapFont(Gdx.files.internal("dialog/font.fnt"), false);
		Image panel = new Image(new Texture(Gdx.files.internal("dialog/panel.png")));
		// The group's size comes from the panel, so every later position is relative to the panel.
		setSize(panel.getWidth(), panel.getHeight());
		addActor(panel);
		Label label = new Label(message, new LabelStyle(font, Color.WHITE));
		// Example: a panel 400 wide and a label 120 wide give x = (400 - 120) / 2 = 140; y puts
		// the label's bottom at 60% of the height.
		label.setPosition((getWidth() - label.getWidth()) / 2, getHeight() * 0.6f);
		addActor(label);
		TextButtonStyle style = new TextButtonStyle(drawable("dialog/button_up.png"),
				drawable("dialog/button_down.png"), null, font);
		style.fontColor = Color.WHITE;
		leftButton = button(leftText, style, getWidth() / 4);
		// For a 400-wide panel the button centers are x = 100 and x = 300.
		rightButton = button(rightText, style, getWidth() * 3 / 4);
	}

	private TextureRegionDrawable drawable(String path) {
		return new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal(path))));
	}

	private TextButton button(String text, TextButtonStyle style, float centerX) {
		TextButton button = new TextButton(text, style);
		// Subtracting half the button's width makes centerX its middle: a 120-wide button centered
		// at 100 starts at x = 40; y is 10% of the dialog's height.
		button.setPosition(centerX - button.getWidth() / 2, getHeight() * 0.1f);
		addActor(button);
		return button;
	}

	public void show(Stage stage) {
		// Centers the dialog on the stage: an 800 by 480 stage and a 400 by 240 dialog give
		// position (200, 120).
		setPosition((stage.getWidth() - getWidth()) / 2, (stage.getHeight() - getHeight()) / 2);
		stage.addActor(this);
	}

	/**
	 * Listeners accumulate rather than replace one another, so calling this twice runs both on one
	 * click.
	 */
	public void setLeftClickListener(SingleClickListener listener) {
		listen(leftButton, listener);
	}

	public void setRightClickListener(SingleClickListener listener) {
		listen(rightButton, listener);
	}

	// 点击按钮先关闭对话框，再回调
	private void listen(TextButton button, final SingleClickListener listener) {
		button.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				// remove resolves to the dialog group's own method, since the listener has none,
				// and detaches the dialog from its stage before the callback.
				remove();
				listener.onClick(event, x, y);
			}
		});
	}
}
