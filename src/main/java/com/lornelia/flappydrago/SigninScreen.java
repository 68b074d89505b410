/*
 * Provides an on-screen keyboard for typing an email address, drawn in 480x800 game units. The
 * constructor lays out five rows of key rectangles, whose indices match the characters of the row
 * strings, and loads the stored email from OptionLoader. On each frame, render draws the text and
 * an error icon, then handles one new touch: back, delete, OK or a key append. If the text is then
 * empty, render puts back a placeholder in the current language, which the next touch clears
 * before editing. OK runs EmailValidator; a match stores the address and returns to
 * SettingsScreen, a mismatch raises emailerror until the next touch.
 */
package com.lornelia.flappydrago;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SigninScreen implements Screen {
	
	private Texture texture, errorTexture;
	private TextureRegion textureRegion, errorTextureRegion;
	private BitmapFont font;
	private SpriteBatch batch;
	private OrthographicCamera cam;
	
	int screenWidth, screenHeight;
	int gameWidth, gameHeight;	

	final FlappyDragoGame game;
	
	/**
	 * Holds the typed address or, while nothing is typed, one of the two placeholder strings
	 * below.
	 */
	String email="";
	String empty = "Insert your email";
	String emptyit = "Inserisci la tua email";

	Rectangle backRect;
	Rectangle delRect;
	Rectangle okRect;
	
	/**
	 * The character at index i of each row string is typed by the rectangle at index i of the
	 * matching array.
	 */
	String firstKeyboardRow = "1234567890";
	Rectangle firstKeyboardRect[];
	String secondKeyboardRow = "qwertyuiop";
	Rectangle secondKeyboardRect[];
	String thirdKeyboardRow = "asdfghjkl";
	Rectangle thirdKeyboardRect[];
	String fourthKeyboardRow = "zxcvbnm";
	Rectangle fourthKeyboardRect[];
	String fifthKeyboardRow = "-_.@";
	Rectangle fifthKeyboardRect[];
	
	/**
	 * Set by a failed OK press and cleared by the next touch; while set, render draws the error
	 * icon beside the text.
	 */
	boolean emailerror;
	
	public SigninScreen (final FlappyDragoGame game) {
	
		this.game = game;
		
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();	
		gameWidth = 480;
		gameHeight = 800;
		//create the camera and the SpriteBatch
		cam = new OrthographicCamera();
		cam.setToOrtho(false, gameWidth, gameHeight);
		batch = new SpriteBatch();
		
		batch.setProjectionMatrix(cam.combined);	
				
		
		emailerror=false;
		
		backRect = new Rectangle(198,171,83,89);
		delRect = new Rectangle(406,272,54,58);
		okRect = new Rectangle(423,589,43,42);
		
		firstKeyboardRect = new Rectangle[firstKeyboardRow.length()];  
		
		for (int i=0; i<firstKeyboardRow.length(); i++)
		{
			Rectangle r = new Rectangle();
			// Keys are 39 units wide on a 46-unit pitch, leaving a 7-unit gap; the key for '0', at
			// i=9, spans x 429 to 468.
			r.set(15+46*i,525,39,47);
			firstKeyboardRect[i] = r;
		}
		
		secondKeyboardRect = new Rectangle[secondKeyboardRow.length()];
		
		for (int i=0; i<secondKeyboardRow.length(); i++)
		{
			Rectangle r = new Rectangle();
			// The rows below are 57 units tall and sit at y 463, 399, 335 and 272; none overlap
			// each other or the 47-unit first row at 525.
			r.set(15+46*i,463,39,57);
			secondKeyboardRect[i] = r;
		}

		thirdKeyboardRect = new Rectangle[thirdKeyboardRow.length()];
		
		for (int i=0; i<thirdKeyboardRow.length(); i++)
		{
			Rectangle r = new Rectangle();
			// Each lower row starts further right (37, 83, then 221) so the rows are staggered
			// like a physical keyboard.
			r.set(37+46*i,399,39,57);
			thirdKeyboardRect[i] = r;
		}
		
		fourthKeyboardRect = new Rectangle[fourthKeyboardRow.length()];
		
		for (int i=0; i<fourthKeyboardRow.length(); i++)
		{
			Rectangle r = new Rectangle();
			r.set(83+46*i,335,39,57);
			fourthKeyboardRect[i] = r;
		}
		
		fifthKeyboardRect = new Rectangle[fifthKeyboardRow.length()];
		
		for (int i=0; i<fifthKeyboardRow.length(); i++)
		{
			Rectangle r = new Rectangle();
			// The last key, '@' at i=3, ends at x 398, short of delRect at 406 on the same y
			// range, so the two do not overlap.
			r.set(221+46*i,272,39,57);
			fifthKeyboardRect[i] = r;
		}
		
		// If the stored value is empty, the first render call replaces it with the placeholder.
		email = OptionLoader.getEmail();
	}

	@Override
	public void render(float delta) {
		

		// clear the screen
		Gdx.gl.glClearColor(0.f, 0.f, 0.f, 1.f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);	
		
		batch.begin();
		
		batch.draw(textureRegion,0,0,gameWidth,gameHeight);
		font.draw(batch, email, 37, 617);
		
		if (emailerror)
		batch.draw(errorTextureRegion,5,597,28,28);
		
		if (game.debugMode){
			OptionLoader.font.draw(batch, "fps: " + Gdx.graphics.getFramesPerSecond(), 5, 780 );
			OptionLoader.font.draw(batch, "javaheapMB: " + Gdx.app.getJavaHeap()/1000000, 95, 780 );
			OptionLoader.font.draw(batch, "natheapMB: " + Gdx.app.getNativeHeap()/1000000, 280, 780 );}
		
		batch.end();
			
			if (Gdx.input.justTouched()) {
				
				Vector3 touch = new Vector3();
				int screenX = Gdx.input.getX();
				int screenY = Gdx.input.getY();
				cam.unproject(touch.set(screenX, screenY, 0)); 
				Gdx.app.log("X", "" + touch.x);
				Gdx.app.log("Y", "" + touch.y);
				
				
				// Any new touch hides the error icon, including one that lands on no button.
				emailerror=false;
				
				// drop the placeholder text before editing
				if (email.equals(empty) || email.equals(emptyit))
					email="";
				
				// Because the placeholder is cleared before this chain, OK pressed on a
				// placeholder validates an empty string and fails, and delete leaves an empty
				// string that the check at the end of render turns back into the placeholder.
				if (backRect.contains(touch.x, touch.y))
				{
					game.setScreen(new SettingsScreen(game));
			    }
				else if (delRect.contains(touch.x, touch.y))
				{
					if(email.length()>0) {
						
						  // Removes the last character; the length check keeps substring from
						  // failing on an empty string.
						  email = email.substring(0, email.length() - 1);
					}
			    }
				else if (okRect.contains(touch.x, touch.y))
				{
					EmailValidator emailval = new EmailValidator();
					if (emailval.validate(email)) {
						OptionLoader.setEmail(email);
						game.setScreen(new SettingsScreen(game));
						emailerror=false;
					}
					else
						emailerror=true;
					
				}
				else
				{
					// Typing stops at 40 characters: the early return skips the key loops below
					// and the placeholder check at the end of render for this frame.
					if (!email.equals(empty) && email.length()>=40)
						return;
					if (!email.equals(emptyit) && email.length()>=40)
						return;
					
					// Each loop breaks at its first hit, and the rows do not overlap, so a touch
					// appends at most one character; a touch in a gap appends nothing.
					for (int i=0; i<firstKeyboardRect.length; i++)
					{
						if (firstKeyboardRect[i].contains(touch.x, touch.y))
						{	
							email+=firstKeyboardRow.charAt(i);
							break;
						}
					}
						
					for (int i=0; i<secondKeyboardRect.length; i++)
					{
						if (secondKeyboardRect[i].contains(touch.x, touch.y))
						{	
							email+=secondKeyboardRow.charAt(i);
							break;
						}
					}
					
					for (int i=0; i<thirdKeyboardRect.length; i++)
					{
						if (thirdKeyboardRect[i].contains(touch.x, touch.y))
						{	
							email+=thirdKeyboardRow.charAt(i);
							break;
						}
					}
					
					for (int i=0; i<fourthKeyboardRect.length; i++)
					{
						if (fourthKeyboardRect[i].contains(touch.x, touch.y))
						{	
							email+=fourthKeyboardRow.charAt(i);
							break;
						}
					}
					
					for (int i=0; i<fifthKeyboardRect.length; i++)
					{
						if (fifthKeyboardRect[i].contains(touch.x, touch.y))
						{	
							email+=fifthKeyboardRow.charAt(i);
							break;
						}
					}
				}
				
			}
			
			// This runs on every frame, with or without a touch, so an emptied text immediately
			// shows the placeholder in the current language.
			if (email.length()==0)
			{
				if (OptionLoader.getLanguage().equals("en"))
					email = empty;
				else
					email = emptyit;
			}

	}


	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
		// The background is chosen once per show; the language cannot change while this screen is
		// open.
		if (OptionLoader.getLanguage().equals("en"))
			texture = new Texture("signin.png");
		else
			texture = new Texture("signinit.png");
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		textureRegion = new TextureRegion(texture, 0, 0, 480, 800);
		
		errorTexture = new Texture("error.png");
		errorTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		errorTextureRegion = new TextureRegion(errorTexture, 0, 0, 28, 28);
		
		// This font belongs to this screen, unlike OptionLoader.font used for debug text, and is
		// released in dispose.
		font = new BitmapFont(Gdx.files.internal("font.fnt"));
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
	}

	@Override
	public void hide() {
		Gdx.app.log(getClass().getName(), "hide");
		dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		texture.dispose();
		errorTexture.dispose();
		font.dispose();
		batch.dispose();
		Gdx.app.log(getClass().getName(), "dispose");
	}
	
		/**
		 * Wraps a compiled pattern; render builds a new instance on each OK press.
		 */
		public class EmailValidator {

			private Pattern pattern;
			private Matcher matcher;
			
			private static final String EMAIL_PATTERN = 
				"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
						+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	 
			
			public EmailValidator() {
			pattern = Pattern.compile(EMAIL_PATTERN);
			}
	 
		    /**
		     * Validate an email address with regular expression
		     * @param email email address for validation
		     * @return true valid email, false invalid email
		     */
		    public boolean validate(final String email) {	  
			// matches tests the whole string, not a substring, because the pattern is also
			// anchored with ^ and $.
			matcher = pattern.matcher(email);
			return matcher.matches();
	 
		    }
		}
}
