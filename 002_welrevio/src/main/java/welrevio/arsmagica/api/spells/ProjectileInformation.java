package welrevio.arsmagica.api.spells;

/**
 * How a spell projectile looks: its texture, which frames of it play and how fast, its size and
 * tint. The setters return this so they can be chained.
 */
public class ProjectileInformation
	{
		private final int id;
		private final String texture;
		private final int startFrame;
		private final int numFrames;
		private final int animationSpeed;
		private int imageSize = 256;
		private int frameSize = 64;
		private float r = 1;
		private float g = 1;
		private float b = 1;
		private boolean customColor;
		private float scale = 1;

		/**
		 * A still projectile showing one frame of the texture.
		 */
		public ProjectileInformation(int id, String texture, int frame)
			{
				this(id, texture, frame, 1, 1);
			}

		/**
		 * Plays numFrames frames from startFrame, each shown for animationSpeed ticks.
		 */
		public ProjectileInformation(int id, String texture, int startFrame, int numFrames, int animationSpeed)
			{
				this.id = id;
				this.texture = texture;
				this.startFrame = startFrame;
				this.numFrames = numFrames;
				this.animationSpeed = animationSpeed;
			}

		/**
		 * Width of the whole texture and of one square frame in it, in pixels.
		 */
		public ProjectileInformation setImageAndFrameSize(int imageSize, int frameSize)
			{
				this.imageSize = imageSize;
				this.frameSize = frameSize;
				return this;
			}

		public ProjectileInformation setRGB(float r, float g, float b)
			{
				this.r = r;
				this.g = g;
				this.b = b;
				customColor = true;
				return this;
			}

		public ProjectileInformation setScale(float scale)
			{
				this.scale = scale;
				return this;
			}

		public int GetID()
			{
				return id;
			}

		public String GetTextureFileName()
			{
				return texture;
			}

		/**
		 * The frame to show after ticksExisted ticks.
		 */
		public int GetFrame(int ticksExisted)
			{
				return startFrame + (ticksExisted / Math.max(1, animationSpeed)) % Math.max(1, numFrames);
			}

		public int getImageSize()
			{
				return imageSize;
			}

		public int getFrameSize()
			{
				return frameSize;
			}

		/**
		 * True once setRGB gave a tint.
		 */
		public boolean hasCustomColorSet()
			{
				return customColor;
			}

		public float getColorRed()
			{
				return r;
			}

		public float getColorGreen()
			{
				return g;
			}

		public float getColorBlue()
			{
				return b;
			}

		public float getScale()
			{
				return scale;
			}
	}
